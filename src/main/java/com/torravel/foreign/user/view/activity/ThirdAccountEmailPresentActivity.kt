/*
 * Collects an email address after a third-party sign-in. The confirm button validates the typed
 * address, ignores repeat taps that come within a second, and passes the third-party name, openid
 * and email to ThirdAccountHelper.checkEmail. The helper is created lazily with this activity as
 * its view, and results return through the ThirdAccountView callbacks; only navigateToRegister
 * does any work here. The party name, openid and register flag come from the intent extras set by
 * newIntent, and missing values default to empty strings and false.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import com.torravel.foreign.base.view.activity.BaseActivity
import app.scale.data.core.user.repository.UserRepository
import core.common.module.data.util.text.StringHelper as StringUtils
import core.app.main.account.helper.ThirdAccountHelper
import core.app.main.account.view.contract.ThirdAccountView
import health.app.core.widget.drawable.DrawableHelper
import common.support.core.widget.toast.ToastUtils as ToastMaker
import com.gyf.immersionbar.ImmersionBar as StatusBarHelper
import com.torravel.foreign.base.config.BuildConfig
import com.torravel.foreign.other.widget.edittext.EditTextWithClear
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ThirdAccountEmailPresentActivity : BaseActivity(), ThirdAccountView {
    override val needLogin: Boolean = false

    companion object {
        @JvmStatic
        fun newIntent(context: Context, thirdParty: String, facebookOpenid: String, isThirdRegister: Boolean): Intent {
            return Intent(context, ThirdAccountEmailPresentActivity::class.java)
                    .putExtra("extra_third_party", thirdParty)
                    .putExtra("extra_third_party_openid", facebookOpenid)
                    .putExtra("key_is_third_register", isThirdRegister)
        }
    }

    private var thirdParty: String = ""
    private var facebookOpenid: String = ""
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    private val mThirdAccountHelper: ThirdAccountHelper by lazy { ThirdAccountHelper(this) }
    private var lastClickTime = 0L
    private var isThirdRegister = false

    override fun initData() {
        super.initData()
        val headerLayout: TitleBar? = titleBar
        headerLayout?.run {
            titleTv.text = resources.getString(R.string.perfect_mailbox)
            titleTv.setTextColor(Color.BLACK)
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setBackClickListener { finish() }
        }

        thirdParty = intent.getStringExtra("extra_third_party") ?: ""
        facebookOpenid = intent.getStringExtra("extra_third_party_openid") ?: ""
        isThirdRegister = intent.getBooleanExtra("key_is_third_register", false)

        findViewById<Button>(R.id.confirmBtn).setOnClickListener {
            val loginEmailAddressEt = findViewById<EditTextWithClear>(R.id.loginEmailAddressEt)
            val email = loginEmailAddressEt.text.toString()
            // Yields an empty string only for a non-empty, well-formed address. Any other result
            // is an error message to show.
            val text: String = when {
                StringUtils.isEmpty(email) -> resources.getString(R.string.RegisterViewController_emailIsEmpty)
                StringUtils.isNotEmpty(email)
                        && !StringUtils.isEmail(email) -> resources.getString(R.string.register_email_error)
                else -> ""
            }
            if (!text.isEmpty()) {
                ToastMaker.show(this, text)
                return@setOnClickListener
            }
            // Validation runs before throttling, so invalid input shows a toast on every tap and
            // never moves lastClickTime.
            if (isFastClick()) return@setOnClickListener

            mThirdAccountHelper.checkEmail(thirdParty, facebookOpenid, email)
        }
    }

    override fun initStatusBar() {
        StatusBarHelper.with(this).statusBarColor(R.color.color_gray_eeeeee).statusBarDarkFont(true).init()
        StatusBarHelper.with(this).fitsSystemWindows(true).init()
    }

    /**
     * Example: an accepted tap at 5000 ms stores 5000. A tap at 5400 gives a gap of 400, which is
     * fast, and is dropped. A tap at 6100 gives 1100, which is accepted and stored.
     */
    fun isFastClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        // 两次点击时间差
        val diffTime = currentClickTime - lastClickTime
        // 判断是否是快速点击
        if (diffTime in 1..999) {
            // lastClickTime is not updated here, so the one-second window is measured from the
            // last accepted tap rather than from the last attempt.
            return true
        }
        lastClickTime = currentClickTime
        return false
    }

    override fun initBackground() {
        super.initBackground()
        // Tints the confirm button with the current theme color, replacing the layout's
        // background.
        findViewById<Button>(R.id.confirmBtn)
                .background = DrawableHelper.createButtonBackground(getThemeColor())
    }

    override val resId: Int
        get() = R.layout.activity_third_account_email_present

    override fun handleIntent(intent: Intent) {
    }

    override fun onBindFailed() {
    }

    override fun onLoginSuccess(thirdParty: String, facebookOpenid: String, email: String, password: String) {
    }

    override fun onThirdAccountResult(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean) {
    }

    override fun onBindSuccess() {
    }

    override val ctx: Context
        get() = this

    override fun navigateToRegister(thirdParty: String, facebookOpenid: String, email: String) {
        // tell the account merge screen to finish
        LocalBroadcastManager.getInstance(this).run {
            sendBroadcast(Intent("action_account_merge_activity_finish"))
        }
        // Chooses between three flows. Chinese app with a Chinese unit goes to third-party
        // registration, a Chinese app otherwise goes to the update warning screen, and any other
        // build goes to the overseas registration.
        if (BuildConfig.isChineseApp()) {
            //如果是国内需要区分是否弹异地更新提示框
            if (BuildConfig.isChineseUnit()) {
                // Only this path forwards isThirdRegister. The password argument is empty in every
                // branch.
                startActivity(RegisterActivity.createThirdPartyRegisterIntent(this, email, "", true, 1, thirdParty, facebookOpenid, isThirdRegister))
            } else
                startActivity(UpdateWarnActivity.newIntent(this, email, "", UpdateWarnActivity.typeThirdPartyLogin, thirdParty, facebookOpenid))
        } else {
            //如果是海外走海外注册流程
            startActivity(RegisterActivity.createThirdPartyIntent(this, email, "", true, 1, thirdParty, facebookOpenid))
        }

    }
}
