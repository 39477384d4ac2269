package lib.app.common.launcher.presenter

import android.os.Handler
import android.os.Looper
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.User
import lib.app.common.launcher.view.contract.LauncherView

/**
 * Holds the launch screen for a moment before the app goes on. While the user is away on the
 * start page's link it waits for the return. A signed-in user (a stored session) goes on to the
 * main screen.
 */
class LauncherPresenter {

    private var view: LauncherView? = null
    private val handler = Handler(Looper.getMainLooper())

    var isAdOpened = false

    /** True once the launch screen's time is up, the user is not away on its link and no one is signed in. */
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
        if (SpHelper.getString(User.KEY_TOKEN, "").isNotEmpty()) {
            view?.startActivityAndFinish(MainActivity.createIntent(BaseApplication.getInstance()))
            return
        }
        isDone = true
    }

    companion object {
        const val LAUNCH_DELAY_MS = 1500L
    }
}
