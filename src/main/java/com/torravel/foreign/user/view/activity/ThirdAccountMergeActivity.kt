package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * A Facebook or Google account the backend does not know yet: it links to an existing account
 * (ThirdAccountBindEmailActivity, that account's e-mail and password) or asks for the e-mail of a
 * new one (ThirdAccountEmailPresentActivity, then the sign-up). The tip says whether the third
 * account's e-mail already has an account. Either step closes this screen once it goes on.
 */
class ThirdAccountMergeActivity : BaseActivity() {
    override val needLogin: Boolean = false

    override val resId: Int
        get() = R.layout.third_account_merge_activity

    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    override fun initViews() {
        val thirdParty = intent.getStringExtra(EXTRA_THIRD_PARTY) ?: ""
        val openId = intent.getStringExtra(EXTRA_OPEN_ID) ?: ""
        val emailPresent = intent.getBooleanExtra(EXTRA_EMAIL_PRESENT, false)
        findViewById<TextView>(R.id.mergeTipTv).setText(if (emailPresent) R.string.third_account_merge_bind else R.string.third_account_merge_register)
        findViewById<View>(R.id.bindBtn).setOnClickListener {
            startActivity(ThirdAccountBindEmailActivity.newIntent(this, thirdParty, openId))
        }
        findViewById<View>(R.id.registerBtn).setOnClickListener {
            startActivity(ThirdAccountEmailPresentActivity.newIntent(this, thirdParty, openId, true))
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("action_account_merge_activity_finish"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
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
