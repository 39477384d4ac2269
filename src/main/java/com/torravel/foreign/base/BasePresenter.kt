package com.torravel.foreign.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.titlebar.TitleBar

open class BasePresenter<out V : BasePresenter.BaseView>(val view: V) {
    open fun onCreate() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onDestroy() {}
    open fun start() {}
    /** What the screen asks for once its presenter is set up. */
    open fun onStart() {}
    /** Loads what the screen shows first. */
    open fun initData() {}
    open fun onShow() {}
    open fun onHide() {}
    /** Loads the users the screen lists. */
    open fun loadUserList() {}

    /**
     * Looked up on each access, not cached.
     */
    val localBroadcastManager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(view.ctx)

    interface BaseView {
        val ctx: Context
        fun startActivity(intent: Intent) = ctx.startActivity(intent)
        fun startActivityAndFinish(intent: Intent) = ctx.run {
            startActivity(intent)
            // Finishes only when ctx is an Activity; any other context just starts the intent.
            if (this is Activity) finish()
        }
    }

    /** A screen a presenter drives, with nothing beyond BaseView. */
    interface View : BaseView

    /** A screen that also shows when its data could not be loaded. */
    interface ExtendedView {
        fun showLoadError()
    }

    /** The view of a BaseMvpFragment. */
    interface MvpView : BaseView

    interface FinishableView : BaseView {
        fun finishActivity() {
            // ctx is an interface property, so Kotlin cannot smart-cast it here and needs the
            // explicit cast.
            if (ctx is Activity) {
                (ctx as Activity).finish()
            }
        }
    }

    interface TitleBarView : BaseView {
        val titleBar: TitleBar?
    }
}
