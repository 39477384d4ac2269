package common.lib.core.theme.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Backgrounds in the theme colour. */
object ThemeHelper {
    /** A rounded button background filled with color. */
    fun createBackground(color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = 100f
    }
}
