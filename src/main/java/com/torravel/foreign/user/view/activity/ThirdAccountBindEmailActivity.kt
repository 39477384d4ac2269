/*
 * Lets a user who signed in through a third party enter an existing account's email and password
 * so the two accounts can be merged. The party name and openid travel as intent extras written by
 * newIntent and read in initData, which also wires confirm-button validation and the password
 * visibility toggle. A valid, non-repeated click hands all four values to the helper's bindEmail;
 * the activity passes itself to that helper as its ThirdAccountView. Among those view callbacks,
 * bindAccount starts a third-party login, and proceedAfterBind records the merge, broadcasts a
 * finish action and picks the next screen.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.torravel.foreign.base.config.FeatureConfig
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.AccountMergeState
import com.dravanex.runcobo.R

import com.torravel.foreign.base.view.activity.BaseActivity
import core.app.main.account.helper.ThirdAccountHelper
import core.app.main.account.view.contract.ThirdAccountView
import core.common.module.data.repository.user.MeasureSyncManager as SyncStateStore
import app.scale.data.core.user.repository.UserRepository
import core.common.module.data.util.text.StringHelper as StringUtils
import app.common.ui.util.drawable.DrawableUtils
import common.support.core.widget.toast.ToastUtils as ToastMaker
import com.gyf.immersionbar.ImmersionBar as StatusBarHelper

import broadcast.local.content.LocalBroadcaster as BroadcastSender

import kotlinx.android.synthetic.main.activity_third_account_bind_email.*

class ThirdAccountBindEmailActivity : BaseActivity(), ThirdAccountView {
    override val needLogin: Boolean = false

    companion object {
        @JvmStatic
        fun newIntent(context: Context, thirdParty: String, facebookOpenid: String): Intent {
            // These extra keys must match the ones read back in initData.
            return Intent(context, ThirdAccountBindEmailActivity::class.java)
                    .putExtra("extra_third_party", thirdParty)
                    .putExtra("extra_third_party_openid", facebookOpenid)
        }
    }

    override val resId: Int
        get() = R.layout.activity_third_account_bind_email

    // Time of the last accepted confirm click; starting at 0 makes the first click pass, since its
    // gap is far over 1000 ms.
    private var lastClickTime = 0L
    // Starts false to match the masked transformation set in initData.
    private var isPasswordVisible = false
    private var thirdParty = ""
    private var facebookOpenid = ""

    private val mUserRepository by lazy { UserRepository() }
    private val mThirdAccountHelper by lazy { ThirdAccountHelper(this) }

    override val ctx: Context
        get() = this

    override fun initData() {
        super.initData()
        titleBar?.let { factory ->
            factory.titleTv.text = resources.getString(R.string.merge_account)

            factory.titleTv.setTextColor(Color.BLACK)
            factory.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            factory.setBackClickListener {
                finish()
            }
        }

        // Missing extras fall back to an empty string and are still passed to bindEmail unchanged.
        thirdParty = intent.getStringExtra("extra_third_party") ?: ""
        facebookOpenid = intent.getStringExtra("extra_third_party_openid") ?: ""

        loginPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()

        bindEmailTitleTv.text = StringUtils.getStyledText(this, R.string.fill_existing_account)

        bindEmailConfirmBtn.setOnClickListener {
            val email = loginEmailAddressEt.text.toString()
            val password = loginPasswordEt.text.toString()

            // The when returns the first failing check, so email errors win over password errors;
            // an empty result means every check passed. With both fields empty, only the
            // empty-email message is shown.
            val errorMsg =
                    when {
                        // 邮箱
                        StringUtils.isEmpty(email) -> {
                            resources.getString(R.string.RegisterViewController_emailIsEmpty)
                        }
                        StringUtils.isNotEmpty(email) && !StringUtils.isEmail(email) -> {
                            resources.getString(R.string.register_email_error)
                        }
                        // 密码
                        StringUtils.isEmpty(password) -> {
                            resources.getString(R.string.RegisterViewController_passwordIsEmpty)
                        }
                        StringUtils.isEmpty(password).not() && StringUtils.isValidPassword(password).not() -> {
                            resources.getString(R.string.password_format_error)
                        }
                        else -> {
                            ""
                        }
                    }

            when {
                // Invalid input shows a toast without touching lastClickTime, so a corrected retry
                // is not throttled.
                errorMsg.isNotEmpty() -> {
                    ToastMaker.show(this, errorMsg)
                }
                // A valid click within a second of the last accepted one is dropped silently.
                isFastClick() -> {

                }
                else -> {
                    mThirdAccountHelper.bindEmail(thirdParty, facebookOpenid, email, password)
                }
            }
        }

        // Each tap swaps the icon, the transformation method and the flag together, so the next
        // tap reverses all three.
        loginPasswordEyeIv.setOnClickListener {
            if (isPasswordVisible) {
                loginPasswordEyeIv.setImageBitmap(decodeTintedBitmap(R.drawable.password_close))

                loginPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()

                isPasswordVisible = false
            } else {
                loginPasswordEyeIv.setImageBitmap(decodeTintedBitmap(R.drawable.password_open))

                loginPasswordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()

                isPasswordVisible = true
            }
        }
    }

    private fun decodeTintedBitmap(resId: Int): Bitmap? {
        // Decodes the drawable and returns whatever ImageUtils.replaceColorPix produces for it
        // with themeColor.
        return BitmapFactory.decodeResource(resources, resId).let { bitmap ->
            ImageUtils.replaceColorPix(themeColor, bitmap)
        }
    }

    override fun onEmailBindResult(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean) {

    }

    override fun proceedAfterBind() {
        // The merge flag and broadcast happen before any navigation, and each branch below ends
        // with startActivityAndFinish, closing this screen.
        AccountMergeState.setMerged(true)

        BroadcastSender.getInstance(this).send(Intent("action_account_merge_activity_finish"))

        // Routing: with the sync check off, or on and already synced, go to the guide; if not
        // synced but auto sync is allowed, mark the main user's serverId and then go to the guide;
        // otherwise open UpdateWarnActivity with its default warn type.
        if (FeatureConfig.needsSyncCheck()) {
            if (SyncStateStore.isSynced()) {
                startActivityAndFinish(SyncMeasureGuideActivity.newIntent(this))
            } else {
                if (FeatureConfig.canAutoSync()) {
                    val mainUser = mUserRepository.mainUser
                    SyncStateStore.markSynced(mainUser.serverId, true, 0)
                    startActivityAndFinish(SyncMeasureGuideActivity.newIntent(this))
                } else {
                    UpdateWarnActivity.let { companion ->
                        startActivityAndFinish(companion.newIntent(this, companion.getDefaultWarnType()))
                    }
                }
            }
        } else {
            startActivityAndFinish(SyncMeasureGuideActivity.newIntent(this))
        }
    }

    override fun onLoginInfo(thirdParty: String, facebookOpenid: String, email: String) {

    }

    override fun initStatusBar() {
        // Two separate builder chains: the first sets a gray status bar with dark icons, the
        // second enables fitsSystemWindows.
        StatusBarHelper.with(this)
                .statusBarColor(R.color.color_gray_eeeeee)
                .statusBarDarkFont(true)
                .init()

        StatusBarHelper.with(this)
                .fitsSystemWindows(true)
                .init()
    }

    override fun handleIntent(intent: Intent) {

    }

    // Ignores a repeated click within one second
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()

        // Example: last accepted at 5000, click at 5600 gives 600, so the click is fast and
        // lastClickTime stays 5000; a click at 6200 gives 1200, passes and becomes the new
        // baseline. Rejected clicks never extend the window, and a gap of zero or less counts as
        // not fast.
        val timeD = time - lastClickTime

        return if (0 < timeD && timeD < 1000) {
            true
        } else {
            lastClickTime = time
            false
        }
    }

    override fun applyTheme() {
        super.applyTheme()

        // Runs after the base theming so the confirm button's background follows the current
        // themeColor.
        bindEmailConfirmBtn.background = DrawableUtils.getThemeButtonDrawable(themeColor)
    }

    override fun bindAccount(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        // Email and password are ignored here; only the party and openid reach thirdPartyLogin.
        mThirdAccountHelper.thirdPartyLogin(thirdParty, facebookOpenid)
    }
}
