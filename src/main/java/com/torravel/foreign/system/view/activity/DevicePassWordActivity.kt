/*
 * Toggles the app lock and opens the password screen. The password is read straight from SpHelper
 * under "lock_pwd", while the lock flag is written through DevicePassWordSetPresenter.
 * DevicePassWordPresenter reports the flag back through showLockFlag on each onResume, so the
 * switch shows whatever the password screen stored before returning here.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import app.library.base.domain.util.sp.SpHelper
import scale.app.core.settings.presentation.impl.DevicePassWordPresenter
import scale.app.core.settings.presentation.impl.DevicePassWordSetPresenter
import scale.app.core.settings.view.contract.IDevicePassWordView

/**
 * The app lock setting: a switch for the lock and a row that changes its password. Turning the
 * lock on asks for a password first; turning it off keeps the password.
 */
class DevicePassWordActivity : BaseActivity(), IDevicePassWordView {

    private val presenter = DevicePassWordPresenter()

    override val resId: Int
        get() = R.layout.activity_device_password

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.device_password_title))
        // Attached here, ahead of onResume, so that initData can reach showLockFlag.
        presenter.attachView(this)
        val lockSwitch = findViewById<SwitchButton>(R.id.lockSwitchButton)
        lockSwitch.setThemeColor(getThemeColor())
        lockSwitch.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                if (!checked) {
                    DevicePassWordSetPresenter().saveLockFlag(false)
                } else if (SpHelper.getString("lock_pwd", "").isEmpty()) {
                    // With no password yet, the switch is put back off and the set screen opened.
                    // If a password is saved there, that screen turns the flag on, and onResume
                    // checks the switch again on return.
                    lockSwitch.isChecked = false
                    startActivity(DevicePassWordSetActivity.newIntent(this@DevicePassWordActivity))
                } else {
                    DevicePassWordSetPresenter().saveLockFlag(true)
                }
            }
        })
        findViewById<android.view.View>(R.id.changePasswordTv).setOnClickListener {
            startActivity(DevicePassWordSetActivity.newIntent(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the flag each time the screen comes back, not only once.
        presenter.initData()
    }

    override fun showLockFlag(isLocked: Boolean) {
        findViewById<SwitchButton>(R.id.lockSwitchButton).isChecked = isLocked
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, DevicePassWordActivity::class.java)
    }
}
