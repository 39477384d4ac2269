package com.torravel.foreign.base

import android.content.Intent

/**
 * The view contracts that screens implement for their presenters. Each is a
 * [BasePresenter.BaseView], so a BasePresenter can drive it and reach its context.
 */
interface BaseContract {
    interface BaseView : BasePresenter.BaseView

    /** A screen a presenter drives. */
    interface View : BaseView

    /** Something that starts the screens an intent names. */
    interface IntentHandler {
        fun startActivity(intent: Intent)
        fun startActivityAndFinish(intent: Intent)
    }

    /** A view that handles intents with the base view's defaults. */
    interface IntentView : BaseView, IntentHandler {
        override fun startActivity(intent: Intent) = super.startActivity(intent)
        override fun startActivityAndFinish(intent: Intent) = super.startActivityAndFinish(intent)
    }

    /** The view of an activity screen. */
    interface BaseActivityView : BaseView

    /** A screen whose title bar shows a request's loading state. */
    interface TitleBarView {
        fun getTitleBar(): com.torravel.foreign.titlebar.TitleBar?
    }
}
