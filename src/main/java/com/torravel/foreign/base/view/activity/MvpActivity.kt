package com.torravel.foreign.base.view.activity

import com.torravel.foreign.base.BasePresenter

/**
 * A screen driven by a presenter: the presenter is created with the screen, and told of its
 * creation, resume, pause and end.
 */
abstract class MvpActivity<P : BasePresenter<V>, V : BasePresenter.BaseView> : BaseActivity() {

    abstract val presenter: P

    /** The screen's own view setup, once its layout is set. */
    open fun initView() {
    }

    override fun initViews() {
        presenter.onCreate()
        initView()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
