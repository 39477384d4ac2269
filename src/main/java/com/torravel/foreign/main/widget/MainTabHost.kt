package com.torravel.foreign.main.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.health.core.extra.discover.ui.DiscoverFragment
import app.health.core.scale.sport.ui.SportFragment
import app.health.core.wrist.home.ui.WristFragment
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o.MeasureFragment
import com.dravanex.runcobo.R
import com.torravel.foreign.base.ui.activity.TabActivity

/**
 * The main screen's bottom tab bar: one tab per fragment of the screen, named after what the
 * fragment shows. A tap selects the tab and has the screen show its fragment. The mine dot marks
 * the home tab (messages), the product dot the discover tab.
 */
class MainTabHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var host: TabActivity? = null
    private var themeColor = Color.BLACK
    private var mineDot = false
    private var productDot = false

    var curTabIndex = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    fun init(host: TabActivity) {
        this.host = host
        themeColor = host.getThemeColor()
    }

    /** Builds the tabs again from the screen's fragments. */
    fun resetTabs() {
        removeAllViews()
        host?.tabFragments?.forEachIndexed { index, fragment ->
            addView(TextView(context).apply {
                tag = fragment
                gravity = Gravity.CENTER
                setPadding(0, PADDING, 0, PADDING)
                setOnClickListener { setCurrentTab(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refreshLabels()
    }

    fun setCurrentTab(index: Int) {
        val fragments = host?.tabFragments ?: return
        if (childCount != fragments.size) resetTabs()
        curTabIndex = index
        refreshLabels()
        host?.onTabSelected(index)
    }

    /** Shows the current tab's fragment again, e.g. when the app comes back to the front. */
    fun refreshCurrentTab() {
        host?.onTabSelected(curTabIndex)
    }

    fun setThemeColor(color: Int) {
        themeColor = color
        refreshLabels()
    }

    fun setMineRedDot(show: Boolean) {
        mineDot = show
        refreshLabels()
    }

    fun setProductRedDot(show: Boolean) {
        productDot = show
        refreshLabels()
    }

    private fun refreshLabels() {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val fragment = tab.tag
            val label = when (fragment) {
                is MeasureFragment -> R.string.main_tab_home
                is WristFragment -> R.string.main_tab_wrist
                is SportFragment -> R.string.main_tab_sport
                is com.torravel.foreign.user.view.fragment.MineFragment -> R.string.main_tab_mine
                else -> if (fragment?.javaClass == DiscoverFragment::class.java) R.string.main_tab_discover else R.string.main_tab_more
            }
            val dot = (fragment is MeasureFragment && mineDot) ||
                    (fragment?.javaClass == DiscoverFragment::class.java && productDot)
            tab.text = context.getString(label) + if (dot) " •" else ""
            tab.setTextColor(if (i == curTabIndex) themeColor else Color.GRAY)
        }
    }

    companion object {
        private const val PADDING = 24
    }
}
