/*
 * Connects a presenter's lifecycle to the fragment's. The presenter starts in onStart, and its
 * onShow/onHide follow both resume/pause and hidden-state changes, so it learns of visibility
 * whether the fragment is toggled with show/hide or paused by its host. Subclasses supply the
 * presenter and build their view in createView, which receives the host activity. getContext falls
 * back to the application context when the fragment is detached.
 */
package com.torravel.foreign.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import common.library.kit.mvp.view.DataView

abstract class BaseMvpFragment<P : BasePresenter<V>, V : BasePresenter.MvpView> : Fragment(), DataView {

    /**
     * Read from onStart onward, so it must be usable by then.
     */
    abstract val presenter: P

    // 宿主Activity为空时会抛出异常
    val ctx: FragmentActivity by lazy { activity!! }

    /** 获取Android上下文，解决Android上下文为空的问题
     * 返回非空上下文，推荐使用!
     */
    override fun getContext(): Context {
        val ctx = super.getContext()
        // While detached, super returns null and the application context is used instead.
        return ctx ?: BaseApplication.appContext
    }


    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onFragmentHide()
        } else {
            onFragmentShow()
        }
    }

    override fun onResume() {
        super.onResume()
        // Show and hide fire here only while the fragment is not hidden; otherwise onHiddenChanged
        // triggers them.
        if (!isHidden) {
            onFragmentShow()
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so a hidden fragment does not report a second hide.
        if(!isHidden) {
            onFragmentHide()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // First read runs the lazy lookup, which throws if no activity is attached.
        val ctx = ctx
        return createView(ctx, inflater)
    }

     open fun onFragmentShow() {
        presenter.onShow()
    }

     open fun onFragmentHide() {
        presenter.onHide()
    }

      fun getThemeColor() : Int{
        // Yields 0 when there is no activity or its application is not a BaseApplication.
        val application = activity?.application as? BaseApplication
        return application?.getThemeColor() ?: 0
    }


    /**
     * 提供视图
     */
    abstract fun createView(ctx: Context, inflater: LayoutInflater): View

    /**
     * 数据为空时的回调，默认不处理
     */
    override fun onDataEmpty() {

    }
}
