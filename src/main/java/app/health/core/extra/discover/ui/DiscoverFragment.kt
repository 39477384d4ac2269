package app.health.core.extra.discover.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import app.shared.core.h5.store.H5UrlStore
import com.dravanex.runcobo.R
import com.torravel.foreign.base.ui.fragment.BaseFragment

/**
 * The discover tab: the H5 discover page, served from the stored H5 address.
 */
open class DiscoverFragment : BaseFragment() {

    /** The page this tab shows, a path on the H5 server. */
    protected open val pagePath = "discover.html"

    lateinit var webView: WebView

    override fun getLayoutId(): Int = R.layout.fragment_web_tab

    /** The views are found once the base has inflated the layout and handed it on. */
    override fun initViews() {
    }

    override fun onViewCreated(root: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        webView = root.findViewById(R.id.tab_web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(H5UrlStore.pageUrl(pagePath))
    }
}
