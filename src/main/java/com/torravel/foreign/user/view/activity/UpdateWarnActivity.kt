/*
 * Shows a consent screen and sends the user on to another screen based on the tapped button and
 * the goto_type integer in the starting intent. The companion factories put email, password,
 * phone, region, third-party and sell-flag extras into that intent. initViews copies them into
 * fields, and onClick forwards them. For register (0) the extras go on to RegisterActivity. For
 * login (1) and launcher (2) the main user's sync setting is written through UserSync.setSync and
 * SyncUploader.upload is called, and a logout receiver registered in initViews is removed in
 * onDestroy.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.common.account.logout.LogoutCleaner
import core.common.module.data.util.text.StringHelper
import app.scale.data.core.user.repository.UserRepository
import app.core.common.data.user.repository.UserSync
import app.core.common.presentation.update.UpdateWarnPresenter
import app.core.common.presentation.update.UpdateWarnView
import app.core.common.sync.upload.SyncUploader
import app.common.ui.util.drawable.DrawableUtils
import core.common.lib.util.session.SessionHolder
import app.core.ui.base.view.activity.BaseKotlinActivity
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import com.dravanex.runcobo.R
import kotlinx.android.synthetic.main.update_warn_activity.*
import org.jetbrains.anko.textColor

class UpdateWarnActivity : BaseKotlinActivity(), View.OnClickListener, UpdateWarnView {
    /**
     * Assigned in initViews right after logoutReceiver; onDestroy only reads it when
     * logoutReceiver is non-null.
     */
    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Built by BaseApplication and stays null until initViews runs, which lets onDestroy skip
     * unregistering.
     */
    private var logoutReceiver: BroadcastReceiver? = null

    /** The consent comes before the sign-up as well as after a login. */
    override val needLogin: Boolean = false

    /**
     * These fields are filled in initViews only when the intent carries key_email; otherwise the
     * register branch forwards these empty defaults.
     */
    private var mEmail: String = ""
    private var mPwd: String = ""
    private var regionCode: String = ""
    private var phoneNmuber: String = ""
    /**
     * -1 matches no TYPE constant, so without goto_type the cancel and agree buttons do nothing
     * while the two links still work.
     */
    private var mType: Int = -1
    private var sellFlog = 0
    private var mThirdParty: String = ""
    /**
     * On agree in register mode, a non-empty value selects the third-party registration intent and
     * an empty one selects the phone intent.
     */
    private var mFacebookOpenid: String = ""

    /**
     * Created on first use, which is the first button press that needs stored user state.
     */
    private val mUserRepository: UserRepository by lazy {
        UserRepository.createUserRepository()
    }

    private val mPresenter: UpdateWarnPresenter by lazy { UpdateWarnPresenter() }

    /**
     * Back in the title bar closes this screen without running either button's branch; initViews
     * calls this directly.
     */
    override fun initTitleBar() {
        val titleBar = titleBar!!
        titleBar.setOnBackClickListener { finish() }
    }

    private fun initListeners() {
        cancelBtn.setOnClickListener(this)
        agreeBtn.setOnClickListener(this)
        terms_of_use.setOnClickListener(this)
        privacy_policy.setOnClickListener(this)
    }

    /**
     * NEW_TASK with CLEAR_TASK makes the main screen the root of a fresh task, dropping this
     * screen and everything beneath it.
     */
    private fun startMainActivity() {
        val intent: Intent = MainActivity.createLoginIntent(this, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * The session is nulled and local data cleared before the broadcast goes out; the action
     * matches one registered in initViews, so this activity's own logoutReceiver receives it too.
     */
    private fun logout() {
        SessionHolder.setSession(null)
        LogoutCleaner.clear(this)
        val intent = Intent()
        intent.action = "kit_new_action_user_logout"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.warmTitleTv).text = StringHelper.formatWithRes(this, R.string.app_update,R.string.app_name)//应用名字更新提醒
        // The update_warn_case format gets app_name six times as its arguments.
        findViewById<TextView>(R.id.warmContentTv).text = StringHelper.formatWithArgs(this, R.string.update_warn_case, getString(R.string.app_name),
            getString(R.string.app_name), getString(R.string.app_name), getString(R.string.app_name),
            getString(R.string.app_name), getString(R.string.app_name))
        // If the application context is not a BaseApplication the cast yields null and the !!
        // throws.
        val application = applicationContext as? BaseApplication
        logoutReceiver = application!!.createLogoutReceiver()
        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val intentFilter = IntentFilter()
        intentFilter.addAction("kit_new_action_user_logout")
        intentFilter.addAction("action_logout_type_no_tourist")
        intentFilter.addAction("action_logout_type_has_tourist")
        localBroadcastManager.registerReceiver(logoutReceiver!!, intentFilter)
        initTitleBar()
        // newIntent(context, type) and createIntent(context, type) add no key_email, so those
        // launches keep every default except mType. Extras absent from a launch read as null and
        // become "". For example, a createPhoneIntent launch leaves mFacebookOpenid empty.
        intent?.run {
            if (hasExtra("key_email")) {
                mEmail = getStringExtra("key_email") ?: ""
                mPwd = getStringExtra("key_password") ?: ""
                phoneNmuber = getStringExtra("key_phone_number") ?: ""
                regionCode = getStringExtra("key_region_code") ?: ""
                mThirdParty = getStringExtra("extra_third_party") ?: ""
                mFacebookOpenid = getStringExtra("extra_third_party_openid") ?: ""
                sellFlog = getIntExtra("key_sell_flag", 0)
            }
            // goto_type is read whether or not the other extras exist.
            mType = getIntExtra(GOTO_TYPE, -1)

        }
        // The presenter is attached before the listeners are set, so it is bound before any click
        // arrives.
        mPresenter.attach(this)
        initListeners()
    }

    companion object {
        /**
         * 注册页   0
         */
        val TYPE_REGISTER = 0

        /**
         *登陆页 1
         */
        val TYPE_LOGIN = 1

        /***
         * 第一次安装打开应用 2
         */
        val TYPE_LAUNCHER = 2

        /***
         *使用跳转
         */
        val GOTO_TYPE = "goto_type"

        /***
         *跳转和传参
         */
        /** The type the sign-up's third-party login asks consent for. */
        val updateWarnType: Int
            get() = TYPE_LOGIN

        /**
         * typeRegister gives 0, while updateWarnType and typeThirdPartyLogin both give TYPE_LOGIN,
         * 1.
         */
        val typeRegister: Int
            get() = TYPE_REGISTER

        val typeThirdPartyLogin: Int
            get() = TYPE_LOGIN

        /**
         * Returns updateWarnType, so the default is 1, the login branch.
         */
        fun getDefaultWarnType(): Int = updateWarnType

        /**
         * Produces the same extras as createThirdPartyIntent by adding email, password and both
         * third-party values to createIntent's goto_type.
         */
        @JvmStatic
        fun newIntent(context: Context, email: String, password: String, type: Int, thirdParty: String, facebookOpenid: String): Intent =
                createIntent(context, type).putExtra("key_email", email).putExtra("key_password", password)
                        .putExtra("extra_third_party", thirdParty).putExtra("extra_third_party_openid", facebookOpenid)

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = createIntent(context, type)

        /**
         * Forwards its arguments unchanged to createPhoneIntent.
         */
        @JvmStatic
        fun createIntent(context: Context, email: String, password: String, type: Int,
                         regionCode: String, phoneNumber: String, sellFlog: Int): Intent =
                createPhoneIntent(context, email, password, type, regionCode, phoneNumber, sellFlog)

        @JvmStatic
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, UpdateWarnActivity::class.java)
                    .putExtra(GOTO_TYPE, type)
        }

        /**
         * Adds no third-party extras, so the openid field reads as "" and agree in register mode
         * takes the phone registration route.
         */
        @JvmStatic
        fun createPhoneIntent(context: Context, email: String, password: String, type: Int,
                              regionCode: String, phoneNumber: String, sellFlog: Int): Intent {
            return Intent(context, UpdateWarnActivity::class.java)
                    .putExtra("key_email", email)
                    .putExtra("key_password", password)
                    .putExtra("key_phone_number", phoneNumber)
                    .putExtra("key_region_code", regionCode)
                    .putExtra(GOTO_TYPE, type)
                    .putExtra("key_sell_flag", sellFlog)
        }

        /**
         * Adds no phone, region or sell flag, so sellFlog falls back to getIntExtra's default of
         * 0.
         */
        @JvmStatic
        fun createThirdPartyIntent(context: Context,
            email: String,
            password: String,
            type: Int,
            thirdParty: String,
            facebookOpenid: String
        ): Intent {
            return Intent(context, UpdateWarnActivity::class.java)
                .putExtra("key_email", email)
                .putExtra("key_password", password)
                .putExtra(GOTO_TYPE, type)
                .putExtra("extra_third_party", thirdParty)
                .putExtra("extra_third_party_openid", facebookOpenid)
        }
    }

    override val resId: Int
        get() = R.layout.update_warn_activity

    /**
     * A null view has a null id and matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancelBtn -> {//cancel按钮
                // When no user is stored, cancel in register mode goes back to RegisterActivity
                // with the saved sellFlog; when a user is stored, it restarts the main screen in a
                // cleared task.
                if (mType == TYPE_REGISTER) {
                    //说明现在是在注册页面，需要进行注册页面的cancel操作
                    val user = mUserRepository.getUser()
                    if (user == null) {
                        startActivity(RegisterActivity.createSellIntent(this@UpdateWarnActivity,
                            false, 1,sellFlog))
                    } else {
                        startMainActivity()
                    }
                } else if (mType == TYPE_LOGIN || mType == TYPE_LAUNCHER) {
                    //说明现在是在登陆页面，并且点击了取消，需要做地区性同意相关操作
                    //1:login
                    //2:launcher 第一次启动应用
                    val user = mUserRepository.getMainUser()
                    user?.run {
                        UserSync.setSync(serverId, false, 0)
                        SyncUploader.upload()
                    }
                    startActivity(GdprDescActivity.newIntent(this@UpdateWarnActivity))
                }
            }
            R.id.agreeBtn -> {
                if (mType == TYPE_REGISTER) {
                    // Both registration intents get the saved email, password and sellFlog; only
                    // the remaining extras differ.
                    if (mFacebookOpenid.isNotEmpty()) {
                        startActivity(
                            RegisterActivity.createThirdPartyIntentWithSell(this, mEmail, mPwd, true, 1, mThirdParty, mFacebookOpenid, sellFlog)
                        )
                    } else {
                        startActivity(
                            RegisterActivity.createPhoneRegisterIntentWithSell(this, mEmail, mPwd, true, 1, regionCode, phoneNmuber, sellFlog)
                        )
                    }
                } else if (mType == TYPE_LOGIN) {
                    // Login agree writes sync as true, starts an upload and opens the measure
                    // guide. Unlike the launcher branch, this screen is not finished.
                    val user = mUserRepository.getMainUser()
                    UserSync.setSync(user.serverId, true, 0)
                    SyncUploader.upload()
                    startActivity(SyncMeasureGuideActivity.createIntent(this))
                } else if (mType == TYPE_LAUNCHER) {
                    // When logged in, launcher agree writes sync as true and opens the main screen
                    // with key_is_login false, then finishes. Otherwise it runs logout, whose
                    // broadcast this activity also receives.
                    if (mUserRepository.isLoggedIn()) {
                        val user = mUserRepository.getMainUser()
                        user?.run {
                            UserSync.setSync(user.serverId, true, 0)
                            SyncUploader.upload()
                        }
                        startActivity(MainActivity.createMainIntent(this).putExtra("key_is_login", false))
                        finish()
                    } else {
                       logout()
                    }
                }
            }
            R.id.terms_of_use -> {
                // SingleWebViewActivity gets 0 for the terms of use and 1 for the privacy policy.
                startActivity(SingleWebViewActivity.createIntent(this, 0))
            }
            R.id.privacy_policy -> {
                startActivity(
                    SingleWebViewActivity.createIntent(this, 1))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when initViews has built the receiver.
        logoutReceiver?.let {
            localBroadcastManager.unregisterReceiver(it)
        }
    }

    override fun initTheme() {
        super.initTheme()
        // Cancel gets a white_alpha_20 drawable. Agree and both links take getThemeColor, so they
        // follow the current theme.
        cancelBtn.background = DrawableUtils.createDrawable(resources.getColor(R.color.white_alpha_20), 80F)
        agreeBtn.background = DrawableUtils.createDrawable2(getThemeColor())
        terms_of_use.textColor = getThemeColor()
        privacy_policy.textColor = getThemeColor()
    }
}
