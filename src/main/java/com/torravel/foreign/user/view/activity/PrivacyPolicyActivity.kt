package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import com.torravel.foreign.h5.view.activity.Html5Activity

/**
 * The app's own pages on its web host: type 1 the privacy policy, 2 the common questions,
 * any other the terms of use.
 */
class PrivacyPolicyActivity : Html5Activity() {

    /** Opened without a page (as from the sign-up screen), it shows the privacy policy. */
    override fun handleIntent(intent: Intent) {
        if (!intent.hasExtra(EXTRA_URL)) intent.putExtra(EXTRA_URL, pageOf(TYPE_PRIVACY))
        super.handleIntent(intent)
    }

    companion object {
        const val TYPE_PRIVACY = 1
        const val TYPE_QUESTION = 2

        fun pageOf(type: Int): String = when (type) {
            TYPE_PRIVACY -> "privacy_policy.html"
            TYPE_QUESTION -> "common_question.html"
            else -> "terms_of_use.html"
        }

        fun getCallIntent(context: Context, type: Int): Intent =
            Intent(context, PrivacyPolicyActivity::class.java)
                .putExtra(EXTRA_URL, pageOf(type))
                .putExtra(EXTRA_RELOAD_ON_RESUME, false)
    }
}
