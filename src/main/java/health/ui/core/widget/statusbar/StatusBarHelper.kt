/*
 * Collects the wanted status bar style through chained setters and applies it only when init runs,
 * by rewriting the window's system UI flags.
 */
package health.ui.core.widget.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Styles an activity's status bar: transparent over the screen, with dark or light icons. */
class StatusBarHelper private constructor(private val activity: Activity) {
    private var transparent = false
    private var darkFont = false

    fun transparentStatusBar() = apply { transparent = true }

    fun statusBarDarkFont(dark: Boolean) = apply { darkFont = dark }

    fun init() {
        val window = activity.window
        var flags = window.decorView.systemUiVisibility
        if (transparent) {
            window.statusBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // The light-status-bar flag gives dark icons; when dark is off it is cleared, so a flag
        // set earlier on the window is removed too.
        flags = if (darkFont) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
    }

    companion object {
        fun with(activity: Activity) = StatusBarHelper(activity)
    }
}
