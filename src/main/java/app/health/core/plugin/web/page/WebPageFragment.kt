package app.health.core.plugin.web.page

import app.health.core.extra.discover.ui.DiscoverFragment

/**
 * The web page tab: the H5 page shown as a plain page in the extra tab.
 */
class WebPageFragment : DiscoverFragment() {
    override val pagePath = "web_page.html"
}
