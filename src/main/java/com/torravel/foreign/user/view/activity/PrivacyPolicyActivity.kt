package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent

/** The maker's privacy statement (type 2 unless the intent names another agreement page). */
class PrivacyPolicyActivity : SingleWebViewActivity() {
    override fun handleIntent(intent: Intent) {
        if (!intent.hasExtra(SingleWebViewActivity.EXTRA_TYPE)) {
            intent.putExtra(SingleWebViewActivity.EXTRA_TYPE, 2)
        }
        super.handleIntent(intent)
    }

    companion object {
        fun getCallIntent(context: Context, type: Int): Intent =
                Intent(context, PrivacyPolicyActivity::class.java).putExtra(SingleWebViewActivity.EXTRA_TYPE, type)
    }
}
