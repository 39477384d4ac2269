package com.torravel.foreign.system.view.widget

import android.app.Activity
import android.app.Application
import android.app.Dialog
import com.dravanex.runcobo.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView
import app.library.base.domain.util.sp.SpHelper
import shared.base.common.core.ActivityTracker

/**
 * The app lock: while "lock_flag" is on and a "lock_pwd" is stored, the app asks for that
 * password when it starts and each time it comes back from the background.
 */
class DeviceLocker(private val app: Application) {

    private var locked = true
    private var dialog: Dialog? = null

    /** Called when the app goes to the background: the password is asked again on return. */
    fun arm() {
        locked = true
    }

    /** Shows the password screen over the top activity if the app is locked. */
    fun lock() {
        val pwd = SpHelper.getString("lock_pwd", "")
        // With no lock set the app stays armed, so a password set in the settings is asked for on
        // the next screen that needs a login.
        if (!SpHelper.getBoolean("lock_flag", false) || pwd.isEmpty()) {
            return
        }
        val activity: Activity = ActivityTracker.getInstance().topActivity?.get() ?: return
        if (!locked || dialog?.isShowing == true) return
        val lockView = activity.layoutInflater.inflate(R.layout.system_device_lock, null) as LockPwdView
        val lockDialog = Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        lockDialog.setContentView(lockView)
        lockDialog.setCancelable(false)
        lockView.setThemeColor((app as BaseApplication).themeColor)
        lockView.setTopText(activity.getString(R.string.device_lock_enter_password))
        lockView.setLockPwdListener(object : LockPwdView.LockPwdListener {
            override fun onPasswordComplete(input: String) {
                if (input == pwd) {
                    locked = false
                    lockDialog.dismiss()
                } else {
                    lockView.setBottomText(activity.getString(R.string.device_lock_wrong_password))
                }
            }

            override fun onForgetPassword() {}

            override fun isForgetEnabled() = false
        })
        dialog = lockDialog
        lockDialog.show()
    }
}
