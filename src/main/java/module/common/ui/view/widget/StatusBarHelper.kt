package module.common.ui.view.widget

import android.app.Activity

/** The status bar of a screen drawn to the top: transparent with dark icons. */
object StatusBarHelper {
    fun setup(activity: Activity) {
        health.ui.core.widget.statusbar.StatusBarHelper.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }
}
