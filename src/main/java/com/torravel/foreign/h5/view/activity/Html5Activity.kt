package com.torravel.foreign.h5.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.data.repository.measure.MeasuredDataRepository
import app.shared.core.h5.store.H5UrlStore
import com.google.gson.Gson
import com.ixrivio.app.h5.convert.H5BeanMapper
import belneLio.runcoboOruncobo0OoO.runcobo0Oruncoboruncoboo.fenbeTra.runcoboOruncobo0OOo.CustomPopup
import common.menu.base.list.adapter.MenuListAdapter
import com.dravanex.jsbridge.model.MenuBean
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.h5.module.BabyModule
import com.torravel.foreign.h5.module.ModuleBridge

/**
 * Shows one of the app's H5 pages (a path on the H5 server that H5UrlStore names) with the
 * page's title in the title bar. The page talks to the app through the JS bridge object
 * "AppBridge": setTitle(title), and setMenu({"title", "callback"}) to put an entry on the right of
 * the title bar whose tap calls the page's callback ({"title", "items": [...]} for a list of entries);
 * a report page asks getMeasureDetail(user_id, timestamp) for the measurement its address names. The
 * pages reach the app's modules (BabyModule) through ModuleBridge, named as the module's class.
 */
open class Html5Activity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_html5

    protected val mainHandler: Handler by lazy(MainHandler)

    lateinit var webView: WebView

    private var pageUrl = ""

    /** The page is loaded again each time the screen comes back to the front. */
    protected var reloadOnResume = false

    override fun handleIntent(intent: Intent) {
        pageUrl = H5UrlStore.pageUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        reloadOnResume = intent.getBooleanExtra(EXTRA_RELOAD_ON_RESUME, false)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initViews() {
        webView = findViewById(R.id.h5_webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleBar?.titleTv?.text = title
            }
        }
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
        // the baby pages' module (the growth curve asks it for the baby and the growth records)
        webView.addJavascriptInterface(ModuleBridge(BabyModule()), BabyModule::class.java.simpleName)
        webView.loadUrl(pageUrl)
    }

    open fun reload() {
        webView.reload()
    }

    /** Puts the page's menu on the right of the title bar: its entry, or a list of its entries. */
    fun showMenu(bean: MenuBean) {
        titleBar?.let {
            it.setRightText(bean.title)
            if (bean.entryTitles.size > 1) {
                it.rightTv.setOnClickListener { anchor -> showMenuList(bean, anchor) }
            } else {
                it.rightTv.setOnClickListener(MenuClickLambda(bean)::invoke)
            }
        }
    }

    private fun showMenuList(bean: MenuBean, anchor: View) {
        val popup = CustomPopup(this)
        val adapter = MenuListAdapter(bean.entryTitles)
        adapter.setOnItemClickListener(MenuItemClickListener(bean, popup))
        popup.setLayout(R.layout.h5_menu_popup).setViewBinder(PopupViewInitializer(this, adapter)).showAsDropDown(anchor)
    }

    private fun callJs(script: String) {
        mainHandler.post { webView.evaluateJavascript(script, null) }
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }

    /** What the page may call; these run on the bridge's thread, so the views are changed on the main one. */
    inner class Bridge {
        @JavascriptInterface
        fun setTitle(title: String) {
            mainHandler.post { titleBar?.titleTv?.text = title }
        }

        @JavascriptInterface
        fun setMenu(json: String) {
            val bean = MenuBean.fromJson(json) { callJs(it) }
            mainHandler.post { showMenu(bean) }
        }

        /** The user's stored measurement of that time as H5MeasureDetailBean JSON; "" when there is none. */
        @JavascriptInterface
        fun getMeasureDetail(userId: String, timestamp: String): String {
            val record = MeasuredDataRepository.findByTimestamp(userId.toLong(), timestamp.toLong()) ?: return ""
            return Gson().toJson(H5BeanMapper.convertMeasureDetail(record))
        }
    }

    companion object {
        const val EXTRA_URL = "h5_url"
        const val EXTRA_RELOAD_ON_RESUME = "h5_reload_on_resume"
        const val BRIDGE_NAME = "AppBridge"

        fun createIntent(context: Context, url: String, reloadOnResume: Boolean): Intent =
            Intent(context, Html5Activity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_RELOAD_ON_RESUME, reloadOnResume)

        fun newIntent(context: Context, url: String, reloadOnResume: Boolean): Intent = createIntent(context, url, reloadOnResume)
    }
}

internal object MainHandler : () -> Handler {

    /**
     * Each call builds a new Handler bound to the main thread's looper.
     */
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}

internal class MenuClickLambda(private val bean: MenuBean) : (View?) -> Unit {

    /**
     * The clicked view is ignored; any click runs the bean's action.
     */
    override fun invoke(v: View?) = bean.invoke()

}
