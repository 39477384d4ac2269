/*
 * Shows the Facebook and Google third-party accounts, each with a switch, and keeps each switch in
 * line with its bound state. initData adds one row per party, sets up the list, asks the presenter
 * for account states, and registers the switch listener and both login callbacks. The presenter
 * answers through updateAccountStates, markBound and markUnbound, which all edit thirdAccountList
 * in place and hand it back to the adapter. A true switch event leads through a confirm dialog to
 * unbindAccount, and a successful social login leads to bindAccount. onActivityResult passes login
 * results to the helpers, and onDestroy clears the Google callback registry.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torravel.foreign.base.ui.activity.BaseKotlinActivity
import com.torravel.foreign.system.model.ThirdAccountListModel
import com.torravel.foreign.system.model.ThirdAccountsBean
import com.torravel.foreign.system.view.adapter.ThirdAccountAdapter
import com.torravel.foreign.user.model.CurUser as CurUserStore
import com.dravanex.runcobo.R
import com.common.core.module.account.third.ThirdAccountPresenter
import com.common.core.module.account.third.ThirdAccountView
import app.core.common.settings.config.ThemeColorHelper as ThemeUtils
import core.common.module.data.util.text.StringHelper as StringUtils
import com.widget.ui.view.dialog.CommonDialog
import core.common.module.login.social.GoogleSignInHelper as GoogleLoginHelper
import core.common.module.login.social.FacebookLoginHelper
import core.common.module.login.google.GoogleSignInCallback as GoogleLoginCallback
import core.common.module.login.social.GoogleSignInCallbacks as LoginCallbackRegistry
import common.support.core.widget.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_third_account_list.*

class ThirdAccountListActivity : BaseKotlinActivity(), ThirdAccountView {
    // Created on first use with this activity as its view.
    private val presenter: ThirdAccountPresenter by lazy { ThirdAccountPresenter(this) }
    private val adapter: ThirdAccountAdapter by lazy { ThirdAccountAdapter(this) } //适配器
    private val manager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val faceBookLoginHelper: FacebookLoginHelper by lazy { FacebookLoginHelper(this) }
    private val googleLoginHelper: GoogleLoginHelper by lazy { GoogleLoginHelper(this) }

    // Rows in the order facebook, then google. updateAccountStates sets state to 1 for bound, 0
    // for unbound and -1 when the user is not logged in.
    private val thirdAccountList = ArrayList<ThirdAccountsBean>()

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_third_account_list

    override fun handleIntent(intent: Intent) {

    }

    override fun initData() {
        super.initData()
        titleBar?.apply {
            setBackgroundColor(Color.WHITE)
            titleTv.text = resources.getString(R.string.third_account)
            titleTv.setTextColor(Color.BLACK)
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setOnBackClickListener {
                finish()
            }
        }
        "facebook,google".split(",").forEach {
            thirdAccountList.add(ThirdAccountsBean().apply {
                thirdParty = it
            })
        }

        thirdAccountRv.adapter = adapter
        thirdAccountRv.layoutManager = manager
        // The adapter is refreshed before any states arrive. Rows get their state later through
        // setData.
        adapter.refreshData()
        presenter.loadAccountStates()

        adapter.listener = object : ThirdAccountAdapter.OnSwitchListener {
            // index holds a party name, not a position. With state true an unbind confirm dialog
            // is shown; with false, that party's helper logs out or signs out.
            override fun onSwitch(index: String, state: Boolean) {
                if (state) {
                    val themeColor = ThemeUtils.getThemeColor(this@ThirdAccountListActivity)
                    //close, show dialog
                    //根据不同类型生成对应的party
                    var thirdParty = ""
                    var unbindMessage = ""
                    // A name that matches neither branch leaves thirdParty and the message empty.
                    // The dialog still opens, and its confirm button passes the empty party to
                    // unbindAccount.
                    when (index) {
                        "facebook" -> {
                            thirdParty = "facebook"
                            unbindMessage = StringUtils.format(resources.getString(R.string.third_account_unbind_msg),"FaceBook")
                        }
                        "google" -> {
                            thirdParty = "google"
                            unbindMessage = StringUtils.format(resources.getString(R.string.third_account_unbind_msg),"Google")
                        }
                    }
                    CommonDialog.Builder(this@ThirdAccountListActivity)
                        .setTitle(resources.getString(R.string.third_account_unbind_title))
                        .setMessage(unbindMessage)
                        .setPositiveButton(getString(R.string.sure),
                            {
                                // Only the positive button unbinds. The row's state is not changed
                                // here; markUnbound does that.
                                presenter.unbindAccount(thirdParty)
                            },
                            themeColor
                        )
                        .setNegativeButton(getString(R.string.cancel), { }, themeColor)
                        .setCancelable(true)
                        .create()
                        .show()
                } else {
                    when(index){
                        "facebook" -> {
                            faceBookLoginHelper.logOut()
                        }
                        "google" -> {
                            googleLoginHelper.signOut()
                        }
                    }
                }
            }
        }
        // The Google callback goes into a shared registry that onDestroy clears. On success the
        // returned openId binds the party, the email is not used, and a local broadcast is sent.
        LoginCallbackRegistry.setGoogleCallback(object : GoogleLoginCallback {
            override fun onSuccess(openId: String, email: String) {
                presenter.bindAccount("google", openId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_h5_finish"))
            }

            override fun onError(errorId: String?) {
                // A null error id is dropped without a toast. Cancel and failure do nothing.
                errorId?.let {
                    ToastUtils.show(this@ThirdAccountListActivity, it)
                }
            }

            override fun onCancel() {

            }

            override fun onFailure(exception: String?) {

            }
        })
        // Same flow for Facebook, but the callback is set on the helper itself rather than on the
        // registry.
        faceBookLoginHelper.setLoginCallback(object : FacebookLoginHelper.LoginCallback {
            override fun onSuccess(openId: String, email: String) {
                presenter.bindAccount("facebook", openId)
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("broadcast_h5_finish"))
            }

            override fun onError(exception: String?) {
                exception?.let {
                    ToastUtils.show(this@ThirdAccountListActivity, it)
                }
            }

            override fun onCancel() {

            }
        })
    }

    override fun updateAccountStates(bean: ThirdAccountListModel) {
        // Nothing changes if there is no current user. For example, a logged-in user whose
        // accountList holds only a google entry gets facebook 0 and google 1. An empty or null
        // list gives both rows 0, and a logged-out user gives both -1.
        CurUserStore.getCurUser()?.let { user ->
            val thirdAccounts = bean.accountList
            thirdAccountList.forEach {
                if (user.isLoggedIn()) {
                    if (thirdAccounts.isNullOrEmpty()) {
                        it.state = 0
                    } else {
                        val findState = thirdAccounts.find { tmp -> tmp.thirdParty == it.thirdParty }
                        it.state = if (findState != null) 1 else 0
                    }
                } else {
                    it.state = -1
                }
            }
            adapter.setData(thirdAccountList)
        }
    }

    // Sets every row with a matching party to bound and pushes the whole list back. An unknown
    // party changes no row but the list is still resent.
    override fun markBound(party: String) {
        this.thirdAccountList.forEach {
            if (it.thirdParty == party) {
                it.state = 1
            }
        }
        adapter.setData(thirdAccountList)
    }

    // Mirror of markBound that sets matching rows to 0.
    override fun markUnbound(party: String) {
        this.thirdAccountList.forEach {
            if (it.thirdParty == party) {
                it.state = 0
            }
        }
        adapter.setData(thirdAccountList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 456 goes to the Google helper with data asserted non-null. Every other
        // result goes to the Facebook callback manager when it exists, and then to the base class.
        if (requestCode == 456) {
            googleLoginHelper.handleResult(data!!)
        } else {
            faceBookLoginHelper.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {
        super.initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Google callback registered in initData.
        LoginCallbackRegistry.clear()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent{
            return Intent(context, ThirdAccountListActivity::class.java)
        }
    }

}
