package com.torravel.foreign.other.widget.webview

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.scale.main.thirdparty.fitbit.FitbitManager
import com.torravel.foreign.base.view.activity.BaseActivity
import org.jetbrains.anko.custom.ankoView

/** Shows a web page (an FAQ, an authorization page) inside the app. */
class WebActivity : BaseActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_NEED_LOGIN = "extra_need_login"

        /** [needLogin]: whether the page may only be shown to a signed-in user. */
        fun createIntent(context: Context, url: String, needLogin: Boolean): Intent =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NEED_LOGIN, needLogin)
    }

    override val needLogin: Boolean
        get() = intent.getBooleanExtra(EXTRA_NEED_LOGIN, true)

    lateinit var webView: WebView

    override fun initViews() {
        webView = ankoView(::WebView, 0) {
            webViewClient = object : WebViewClient() {
                /** Fitbit's redirect after its authorization page ends the page: the app takes the code. */
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    if (!FitbitManager.isRedirect(url)) return false
                    FitbitManager.authorize(url, Handler(Looper.getMainLooper()))
                    finish()
                    return true
                }
            }
        }
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
