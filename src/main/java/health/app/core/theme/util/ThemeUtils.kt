/*
 * Reads the theme colour from the application, which must be a BaseApplication.
 */
package health.app.core.theme.util

import android.app.Activity
import com.torravel.foreign.base.BaseApplication

/** The app's theme colour. */
object ThemeUtils {
    fun getThemeColor(activity: Activity): Int = (activity.application as BaseApplication).themeColor
}
