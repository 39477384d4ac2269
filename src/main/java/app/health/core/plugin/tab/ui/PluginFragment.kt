package app.health.core.plugin.tab.ui

import app.health.core.extra.discover.ui.DiscoverFragment

/**
 * The plugin tab: the H5 page listing the app's plugins.
 */
class PluginFragment : DiscoverFragment() {
    override val pagePath = "plugins.html"
}
