package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import app.client.domain.core.common.network.UrlConstants
import com.dravanex.runcobo.R

/**
 * One of the app's agreements as a web page from the backend: 0 the terms of use, 1 the privacy
 * policy, 2 the maker's privacy statement. The page screen is CustomWebViewActivity's, with the
 * agreement's page and title; it is shown before sign-in too.
 */
class SingleWebViewActivity : CustomWebViewActivity() {
    override val needLogin: Boolean = false

    companion object {
        const val EXTRA_TYPE = "extra_page_type"
        private val PAGES = arrayOf("terms_of_use", "privacy_policy", "privacy_statement")
        private val TITLES = intArrayOf(R.string.terms_of_use, R.string.privacy_policy, R.string.privacy_policy)

        /** The backend's page of the agreement type. */
        @JvmStatic
        fun pageUrl(type: Int): String = UrlConstants.SERVER_URL + "pages/" + PAGES[type.coerceIn(0, 2)] + ".html"

        @JvmStatic
        fun createIntent(context: Context, type: Int): Intent =
                Intent(context, SingleWebViewActivity::class.java).putExtra(EXTRA_TYPE, type)
                        .putExtra(CustomWebViewActivity.LOAD_URL_KEY, pageUrl(type))
                        .putExtra(CustomWebViewActivity.LOAD_TITLE_KEY, context.getString(TITLES[type.coerceIn(0, 2)]))

        fun getCallIntent(context: Context, type: Int): Intent = createIntent(context, type)

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = createIntent(context, type)
    }
}
