/*
 * Drives a LockPwdView through a small state machine held in two fields. checked says the current
 * password is confirmed or none exists, and firstInput holds the first entry of the new one. Each
 * completed entry advances or resets that state. The stored value is read once and compared as
 * plain text. Once the two new entries match, the presenter saves the password and then the lock
 * flag, and the screen closes.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView
import app.library.base.domain.util.sp.SpHelper
import scale.app.core.settings.presentation.impl.DevicePassWordSetPresenter
import scale.app.core.settings.view.contract.IDevicePassWordSetView

/**
 * Sets the app-lock password: the current one first when one is stored, then the new one twice.
 * A wrong current password or a repeat that differs is refused and asked again; once both match,
 * the password is kept and the lock turned on.
 */
class DevicePassWordSetActivity : BaseActivity(), IDevicePassWordSetView {

    private val presenter = DevicePassWordSetPresenter()
    /**
     * True once the old password is verified. It starts true when nothing is stored, which skips
     * that step.
     */
    private var checked = false
    /**
     * Null until the first entry of the new password. It is reset to null when the repeat differs,
     * so both entries are asked for again.
     */
    private var firstInput: String? = null

    override val resId: Int
        get() = R.layout.activity_device_password_set

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.device_password_title))
        presenter.attachView(this)
        // Read once here; every later comparison uses this copy.
        val stored = SpHelper.getString("lock_pwd", "")
        checked = stored.isEmpty()
        val pwdView = findViewById<LockPwdView>(R.id.lockPwdView)
        pwdView.setThemeColor(getThemeColor())
        pwdView.setTopText(getString(if (checked) R.string.device_password_new else R.string.device_lock_enter_password))
        pwdView.setLockPwdListener(object : LockPwdView.LockPwdListener {
            override fun onPasswordComplete(pwd: String) {
                when {
                    // A wrong entry leaves checked false, so the next entry is compared with the
                    // stored password again.
                    !checked -> if (pwd == stored) {
                        checked = true
                        pwdView.setBottomText("")
                        pwdView.setTopText(getString(R.string.device_password_new))
                    } else {
                        pwdView.setBottomText(getString(R.string.device_lock_wrong_password))
                    }
                    // For example, 1234 then 1234 saves. 1234 then 4321 falls through to the else
                    // branch and starts over from the first new entry.
                    firstInput == null -> {
                        firstInput = pwd
                        pwdView.setBottomText("")
                        pwdView.setTopText(getString(R.string.device_password_repeat))
                    }
                    firstInput == pwd -> {
                        // Saves the password before the flag. finish then returns to
                        // DevicePassWordActivity, whose onResume reloads the flag.
                        presenter.savePassword(pwd)
                        presenter.saveLockFlag(true)
                        finish()
                    }
                    else -> {
                        firstInput = null
                        pwdView.setTopText(getString(R.string.device_password_new))
                        pwdView.setBottomText(getString(R.string.device_password_differ))
                    }
                }
            }

            override fun onForgetPassword() {}

            // Forget-password is turned off on this screen, and its callback does nothing.
            override fun isForgetEnabled() = false
        })
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, DevicePassWordSetActivity::class.java)
    }
}
