/*
 * Shows a terms screen whose two rows open the privacy policy and the user terms in a web view,
 * and whose title-bar right button lets the user agree to the terms or withdraw agreement.
 * initData reads the agreement flag from UserRepository and wires the two rows. initThemeColor
 * uses that flag to label the right button and to choose which confirmation dialog it opens.
 * Confirming either dialog ends the session, clears the account and sends a local broadcast whose
 * action tells listeners which kind of logout happened. The disagree path also drops the main
 * user's binding, the device cache and the stored binding before logging out.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.common.account.logout.LogoutCleaner as AccountCleaner
import app.shared.core.data.binding.store.BindingStore
import app.core.shared.domain.user.terms.UserTermsManager as UserBindingRepository
import app.scale.data.core.user.repository.UserRepository
import app.library.base.domain.util.sp.SpHelper as PreferenceStore
import core.common.module.data.util.text.StringHelper as StringFormatter
import app.shared.core.device.cache.DeviceCache
import core.common.lib.util.session.SessionHolder as SessionManager
import com.torravel.foreign.base.config.AppConfig
import com.torravel.foreign.base.view.activity.BaseTitleActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.user.view.activity.SingleWebViewActivity
import com.dravanex.runcobo.R
import kotlinx.android.synthetic.main.terms_activity.*
import org.jetbrains.anko.textColor

class TermsActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * Created on first use, so the repository is only built once initData or a dialog click needs
     * it.
     */
    private val userRepository by lazy { UserRepository() }

    /**
     * Shared by both confirmation dialogs: whichever show method runs first builds it, and each
     * show method builds a dialog only while this is null.
     */
    private var dialog: Dialog? = null
    /**
     * Whether the user has agreed to the terms, read once in initData; true makes the right button
     * offer to disagree.
     */
    private var agreeStatus = false

    /**
     * Each logout variant runs the same three steps in the same order: drop the session, clear the
     * stored account, then broadcast. Only the action string differs, so receivers can tell the
     * agree logout from the two disagree cases.
     */
    private fun logout() {
        SessionManager.setCurrentSession(null)
        AccountCleaner.clearAccount(this)
        val intent = Intent()
        intent.action = "kit_new_action_user_logout"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    private fun logoutNoTourist() {
        SessionManager.setCurrentSession(null)
        AccountCleaner.clearAccount(this)
        val intent = Intent()
        intent.action = "action_logout_type_no_tourist"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun logoutHasTourist() {
        SessionManager.setCurrentSession(null)
        AccountCleaner.clearAccount(this)
        val intent = Intent()
        intent.action = "action_logout_type_has_tourist"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun showAgreeDialog() {
        if (dialog == null) {
            dialog =
                MessageDialog.Builder().setMessage(
                    StringFormatter.formatWithRes(
                        context,
                        R.string.agree_trems,
                        R.string.app_name
                    )
                ).setButtonTexts(
                    R.string.cancel,
                    R.string.agreement
                ).setContext(this)
                    .setClickListener(object : BaseDialog.OnDialogClickListener {

                        // Only dialog type 1 triggers any work; any other type is ignored here.
                        override fun onClick(dialogType: Int) {
                            when (dialogType) {
                                1 -> {
                                  // Writes false under the tourist-entry key before the logout
                                  // broadcast is sent.
                                  PreferenceStore.putValue(
                                      "key_is_tourist_enter", false, 0L, 1
                                  )
                                    logout()
                                }
                            }
                        }
                    }).build()
        }
        // Skips show when the dialog is already on screen, so repeated taps on the right button do
        // not call show again.
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }

    }

    private fun showDisagreeDialog() {

        if (dialog == null) {
            dialog =
                MessageDialog.Builder().setMessage(
                    StringFormatter.formatWithArgs(
                        context,
                        R.string.disagree_trems,
                        getString(R.string.app_name),
                        getString(R.string.app_name)
                    )
                ).setButtonTexts(
                    R.string.cancel,
                    R.string.sure
                ).setContext(this)
                    .setClickListener(object : BaseDialog.OnDialogClickListener {
                        override fun onClick(dialogType: Int) {
                            when (dialogType) {

                                1 -> {

                                    // Looked up before the binding and caches are cleared, so the
                                    // branch below reflects the state from before this logout.
                                    val touristUser = userRepository.getTouristUser()
                                    // Unbinds the common main user, identified by its server id.
                                    UserBindingRepository.updateBinding(
                                        userRepository.commonMainUser.serverId,
                                        false,
                                        0
                                    )

                                    // The device cache and the stored binding are cleared before
                                    // logout drops the session and broadcasts.
                                    DeviceCache.clear()
                                    BindingStore.saveBinding("")
                                    // the broadcast differs depending on whether a tourist user exists
                                    if (touristUser == null) {
                                        logoutNoTourist()
                                    } else {
                                       logoutHasTourist()
                                    }
                                }

                            }
                        }
                    }).build()
        }
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    override val resId: Int
        get() = R.layout.terms_activity

    /**
     * Sets the title and the back action only when the base class supplies a title bar. It then
     * loads the agreement flag and registers this activity as the click listener for both rows.
     */
    override fun initData() {
        super.initData()
        val titleBar = titleBar
        if (titleBar != null) {
            titleBar.titleTv.text =
                resources.getString(R.string.SystemViewController_terms)
            titleBar.setLeftClickListener { finish() }
        }
        agreeStatus = userRepository.hasAgreedTerms()
        privacy_policy_layout.setOnClickListener(this)
        terms_of_user_layout.setOnClickListener(this)
    }

    /**
     * Both rows open the same web activity: the privacy row passes 1 and the terms row passes 0.
     * Any other view id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.privacy_policy_layout -> {
                startActivity(SingleWebViewActivity.newIntent(this, 1))
            }
            R.id.terms_of_user_layout -> {
                startActivity(SingleWebViewActivity.newIntent(this, 0))
            }

        }
    }

    override fun initThemeColor() {
        super.initThemeColor()

        val titleBar = titleBar
        if (titleBar != null) {
            // When configuration hides agreements, the right button is removed and no dialog can
            // be opened from this screen.
            val agreementHidden = AppConfig.isAgreementHidden()
            if (agreementHidden) {
                titleBar.rightTv.visibility = View.GONE
            } else {
                titleBar.rightTv.text =
                    if (agreeStatus) resources.getString(R.string.disagree) else resources.getString(
                        R.string.agreement
                    )
                titleBar.rightTv.textColor = applicationThemeColor
                // The agree or disagree choice is made at tap time from agreeStatus.
                titleBar.setRightClickListener {
                    if (agreeStatus) {
                        showDisagreeDialog()
                    } else {
                        showAgreeDialog()
                    }
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java)
        }
    }
}
