package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import app.client.domain.core.common.network.UrlConstants
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * One of the app's agreements as a web page from the backend: 0 the terms of use, 1 the privacy
 * policy, 2 the maker's privacy statement.
 */
open class SingleWebViewActivity : BaseActivity() {
    override val needLogin: Boolean = false

    override val resId: Int
        get() = R.layout.single_web_view_activity

    val pageType: Int
        get() = intent.getIntExtra(EXTRA_TYPE, 0)

    override fun initViews() {
        titleBar?.setTitleText(getString(TITLES[pageType.coerceIn(0, 2)]))
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(pageUrl(pageType))
    }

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

        fun getCallIntent(context: Context, type: Int): Intent = createIntent(context, type)

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = createIntent(context, type)
    }
}
