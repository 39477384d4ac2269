package com.torravel.foreign.base

/** A request of a presenter's screen (view); the subscriber's own callbacks tell the screen. */
open class ViewSubscriber<T>(view: BasePresenter.BaseView) : BaseSubscriber<T>(view.ctx)
