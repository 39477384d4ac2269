package lib.app.common.launcher.presenter

import android.os.Handler
import android.os.Looper
import lib.app.common.launcher.view.contract.LauncherView

/**
 * Holds the launch screen for a moment before the app goes on. While the user is away on the
 * start page's link it waits for the return.
 */
class LauncherPresenter {

    private var view: LauncherView? = null
    private val handler = Handler(Looper.getMainLooper())

    var isAdOpened = false

    /** True once the launch screen's time is up and the user is not away on its link. */
    var isDone = false
        private set

    fun attachView(view: LauncherView) {
        this.view = view
    }

    fun start() {
        handler.postDelayed(::leave, LAUNCH_DELAY_MS)
    }

    private fun leave() {
        if (view == null) return
        if (isAdOpened) {
            handler.postDelayed(::leave, LAUNCH_DELAY_MS)
            return
        }
        isDone = true
    }

    companion object {
        const val LAUNCH_DELAY_MS = 1500L
    }
}
