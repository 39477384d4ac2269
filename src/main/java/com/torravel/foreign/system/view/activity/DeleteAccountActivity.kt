/*
 * Shows a screen that asks the user to confirm deleting their account and, on confirmation, passes
 * the request to a presenter built with this activity as its AccountView. The AccountView callback
 * clearAccountData wipes stored login preferences and the local user database, then logs out by
 * clearing the sync user, stopping the wrist service and sending a local logout broadcast. Theme
 * setup paints the delete button red.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scale.core.data.db.user.UserDatabaseManager
import app.library.base.domain.util.sp.SpHelper
import app.health.core.wrist.service.WristServiceHelper
import app.scale.core.support.sync.SyncManager
import app.common.ui.util.drawable.DrawableUtils as DrawableHelper
import app.scale.core.system.presentation.account.AccountView
import app.scale.core.system.presentation.account.DeleteAccountPresenter
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.builder.AlertDialogBuilder
import com.dravanex.runcobo.R
import kotlinx.android.synthetic.main.delete_account_activity.*

/**
 * 注销user账户页面
 */

class DeleteAccountActivity : BaseActivity(), View.OnClickListener, AccountView {
    // Lazy, so the presenter is only created on the first confirmed delete.
    private val presenter by lazy { DeleteAccountPresenter(this) }
    // Built on the first tap and reused for every later tap.
    private var dialog: Dialog? = null
    /**
     * 退出当前账户
     */
    private fun logout() {
        SyncManager.instance.setCurrentUser(null)
        WristServiceHelper.stopService(this)
        // 广播退出登录
        val i = Intent("kit_new_action_user_logout")
        LocalBroadcastManager.getInstance(this@DeleteAccountActivity).sendBroadcast(i)
    }

    private fun setupViews() {
        titleBar?.apply {
            titleTv.text = this@DeleteAccountActivity.resources.getString(R.string.SystemViewController_delete_account)
            setOnBackClickListener {
                this@DeleteAccountActivity.finish()
            }
        }
        delete_account.setOnClickListener(this)
    }

    override fun initViews() {
        super.initViews()
        setupViews()
    }

    override val layoutResId: Int get() {
        return R.layout.delete_account_activity
    }

    override fun receiveIntent(intent: Intent) {
    }

    override fun getContext(): Context {
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.delete_account -> { // 注销
                // The dialog is created once, so its listener and buttons stay the same across
                // taps.
                if (dialog == null) {
                    dialog = AlertDialogBuilder()
                            .setMessage(R.string.delete_account_warn_again)
                            .setButtons(R.string.cancel, R.string.MyDeviceViewController_delete)
                            .setContext(getContext())
                            .setOnClickListener(object : BaseDialog.OnClickListener {
                                override fun onClick(index: Int) {
                                    // Index 1 is the second button, Delete; index 0 (Cancel) does
                                    // nothing.
                                    if (index == 1) {
                                        presenter.deleteAccount()
                                    }
                                }
                            }).build()
                }
                // Comparing with false also skips the show when dialog is null, and keeps repeated
                // taps from reshowing an open dialog.
                if (dialog?.isShowing == false) {
                    dialog?.show()
                }
            }
        }
    }

    // Theme color setup here only recolors the delete button.
    override fun initThemeColor() = setupDeleteButton()

    override fun setupDeleteButton() {
        super.setupDeleteButton()
        delete_account.background = DrawableHelper.createBackground(Color.RED)
    }

    // Preferences and the database are cleared before logout, so stored data is gone before the
    // logout broadcast goes out.
    override fun clearAccountData() {
        SpHelper.apply {
            put("KEY_REMIND_PSD", false, 0L, 1)
            put("KEY_ACCOUNT_PSD", "", 0L, 1)
            put("login_account", "", 0L, 1)
            put("delete_account", true, 0L, 1)
        }
        UserDatabaseManager.instance.clear()
        logout()
    }

    companion object {
        /**
         * Lets Java callers use DeleteAccountActivity.createIntent without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, DeleteAccountActivity::class.java)
    }
}
