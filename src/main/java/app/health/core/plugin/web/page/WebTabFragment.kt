package app.health.core.plugin.web.page

import app.health.core.extra.discover.ui.DiscoverFragment

/**
 * The web tab: the H5 page the build names for its extra tab.
 */
class WebTabFragment : DiscoverFragment() {
    override val pagePath = "web_tab.html"
}
