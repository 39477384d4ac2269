package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.scale.core.data.user.UserApi
import com.dravanex.runcobo.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity

/**
 * A Facebook or Google account the backend does not know yet. When its e-mail has an account,
 * that account's password signs in and the third account is bound to it; otherwise the e-mail
 * goes on to the sign-up.
 */
class ThirdAccountMergeActivity : BaseActivity() {
    override val needLogin: Boolean = false

    override val resId: Int
        get() = R.layout.third_account_merge_activity

    override fun initViews() {
        val thirdParty = intent.getStringExtra(EXTRA_THIRD_PARTY) ?: ""
        val openId = intent.getStringExtra(EXTRA_OPEN_ID) ?: ""
        val emailPresent = intent.getBooleanExtra(EXTRA_EMAIL_PRESENT, false)
        val emailEt = findViewById<EditText>(R.id.emailEt)
        val passwordEt = findViewById<EditText>(R.id.passwordEt)
        emailEt.setText(intent.getStringExtra(EXTRA_EMAIL))
        findViewById<TextView>(R.id.mergeTipTv).setText(if (emailPresent) R.string.third_account_merge_bind else R.string.third_account_merge_register)
        passwordEt.visibility = if (emailPresent) View.VISIBLE else View.GONE
        findViewById<View>(R.id.submitBtn).setOnClickListener {
            val email = emailEt.text.toString().trim()
            if (emailPresent) {
                bind(email, passwordEt.text.toString(), thirdParty, openId)
            } else {
                startActivity(RegisterActivity.newIntent(this).putExtra(RegisterActivity.EXTRA_EMAIL, email))
            }
        }
    }

    /** Signs in with the e-mail's account, then binds the third account to it. */
    private fun bind(email: String, password: String, thirdParty: String, openId: String) {
        val api = UserApi()
        api.login(email, password, resources.configuration.locale.country)
                .flatMap { api.loginThirdPartyOnly(thirdParty, openId) }
                .subscribe(object : BaseSubscriber<JsonObject>(true) {
                    override fun onNext(t: JsonObject) {
                        val intent = MainActivity.createLoginIntent(this@ThirdAccountMergeActivity, true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivityAndFinish(intent)
                    }
                })
    }

    companion object {
        private const val EXTRA_THIRD_PARTY = "extra_third_party"
        private const val EXTRA_OPEN_ID = "extra_third_party_openid"
        private const val EXTRA_EMAIL_PRESENT = "extra_email_present"
        private const val EXTRA_EMAIL = "extra_email"

        @JvmStatic
        fun newIntent(context: Context, thirdParty: String, openId: String, emailPresent: Boolean, email: String): Intent =
                Intent(context, ThirdAccountMergeActivity::class.java)
                        .putExtra(EXTRA_THIRD_PARTY, thirdParty)
                        .putExtra(EXTRA_OPEN_ID, openId)
                        .putExtra(EXTRA_EMAIL_PRESENT, emailPresent)
                        .putExtra(EXTRA_EMAIL, email)
    }
}
