package lib.core.app.ui.theme

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import app.common.ui.util.drawable.DrawableUtils

/** Drawables in the theme colour. */
object ThemeUtils {
    fun getButtonBackground(themeColor: Int): Drawable = DrawableUtils.createButtonBackground(themeColor)

    /** The drawable tinted with the theme colour. */
    fun getThemeDrawable(context: Context, themeColor: Int, resId: Int): Drawable =
        context.resources.getDrawable(resId, context.theme).mutate().apply { setColorFilter(themeColor, PorterDuff.Mode.SRC_IN) }
}
