/*
 * Shows one web page in a WebView, with the URL and an optional title passed in the launching
 * intent built by newIntent. initViews reads those extras, sets up the WebView and its clients and
 * starts the load. It then builds a stepping rotation animator for the loading icon and shows it.
 * The page-finished callback hides the icon and the loading layout, and onDestroy tears the
 * animator down before the WebView. loadingIv and loadingAnim link these steps, and both stay null
 * until initViews runs.
 */
package com.torravel.foreign.user.view.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog
import com.dravanex.runcobo.R

import app.core.common.base.util.log.LogUtils
import com.torravel.foreign.base.view.activity.BaseActivity

import kotlinx.android.synthetic.main.single_webview_activity.*

open class CustomWebViewActivity : BaseActivity() {

    private var baseUrl = ""

    private var loadingIv: ImageView? = null
    private var loadingAnim: ValueAnimator? = null
    // Title from the intent, or empty when none was passed; initThemeColor only shows it when
    // non-empty.
    private var title = ""

    override val resId: Int
        get() = R.layout.single_webview_activity

    override fun initViews() {
        super.initViews()
        intent?.let {
            // The URL extra is required: if it is missing, the !! throws and the activity fails to
            // start.
            baseUrl = it.getStringExtra(LOAD_URL_KEY)!!
            title = it.getStringExtra(LOAD_TITLE_KEY) ?: ""
        }
        //启动调试模式
        if (LogUtils.isDebug()) {
            // WebView debugging can only be turned on from API 19, so older devices skip it even
            // in debug builds.
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        // Settings and loadingIv must be ready before the clients and animator below use them.
        initWebView()
        webview.webChromeClient = CustomWebChromeClient()
        webview.webViewClient = (object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs when any page load finishes and ends the animator that showLoading started.
                hideLoading()
                h5_loading_Fly.visibility = View.GONE
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                var builder = CustomTextDialog.Builder()
                builder.setMessage(getString(R.string.ssl_certificate_fail))
                        .setAppComponent((application as BaseApplication).getAppComponent())
                        .setOnDialogListener(object : CustomTextDialog.OnDialogListener {
                            override fun onPositiveClick() {
                                handler.proceed()
                            }

                            override fun onNegativeClick() {
                                handler.cancel()
                                this@CustomWebViewActivity.finish()
                            }

                        })
                builder.setButtons(getString(R.string.cancel), getString(R.string.android_continue))
                        .create(this@CustomWebViewActivity)
                        .build()
                        .show()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // An empty URL closes the activity and reports the load as handled; null and other
                // URLs get default handling.
                if (url != null && url!!.length == 0) {
                    finish()
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        })


        LogUtils.d("SingleWebViewActivity", "路径是:  " + baseUrl)
        webview.loadUrl(baseUrl)



        // Integer animator ending at 8 over one second, restarting forever; each value becomes a
        // rotation in 45 degree steps, e.g. value 3 gives 3 * 360 / 8 = 135 degrees, so the icon
        // ticks rather than spins smoothly.
        var anim = ValueAnimator.ofInt(8)
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = ValueAnimator.INFINITE
        anim.repeatMode = ValueAnimator.RESTART
        anim.addUpdateListener {
            loadingIv?.apply {
                val value = it.animatedValue as Int
                // The pivot is recomputed each frame from the current size so the icon turns about
                // its centre.
                pivotX = width / 2f
                pivotY = height / 2f
                rotation = (value * 360) / 8f
            }
        }
        // Stored so showLoading, hideLoading and onDestroy all reach the same instance.
        loadingAnim = anim
        showLoading()
    }


    override fun onDestroy() {
        // Listeners are removed and the animator cancelled first so no update reaches loadingIv
        // during teardown.
        loadingAnim?.removeAllUpdateListeners()
        loadingAnim?.cancel()
        loadingAnim = null
        super.onDestroy()
        webview.destroy()
    }

    override fun initThemeColor() {
        super.initThemeColor()

        titleBar?.let {
            // Without a title the title bar keeps whatever text it already had.
            if (title.length > 0) {
                it.titleTv.text = title
            }
            it.setLeftClickListener {
                finish()
            }
        }
    }

    private fun showLoading() {
        loadingIv?.let { it.visibility = View.VISIBLE }
        loadingAnim?.let {
            // isStarted stops a second call from restarting an animator that is already started.
            if (!it.isStarted) {
                it.start()
            }
        }
    }

    private fun hideLoading() {
        loadingIv?.let { it.visibility = View.GONE }
        loadingAnim?.let {
            // end() stops the infinite repeat and jumps to the final value; it is skipped when the
            // animator is not running.
            if (it.isRunning) {
                it.end()
            }
        }
    }

    private fun initWebView() {
        loadingIv = findViewById(R.id.h5_loading)
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // Cached content is used when present, even if stale, and the network only when nothing is
        // cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
    }

    inner class CustomWebChromeClient : WebChromeClient() {
        /**
         * Returning false leaves alert() to the WebView's default handling.
         */
        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
            return false
        }
    }

    companion object {

        const val LOAD_URL_KEY = "load_url"
        const val LOAD_TITLE_KEY = "load_title"

        /**
         * A null title is stored as is and read back as empty in initViews.
         */
        fun newIntent(context: Context, url: String, title: String?): Intent {
            return Intent(context, CustomWebViewActivity::class.java)
                    .putExtra(LOAD_URL_KEY, url)
                    .putExtra(LOAD_TITLE_KEY, title)
        }
    }
}
