package lib.health.common.ui.drawable

import android.graphics.drawable.Drawable
import app.common.ui.util.drawable.DrawableUtils

/** The look of the app's controls in the theme colour. */
object Appearence {

    /** A button's rounded background in that colour. */
    @JvmStatic
    fun getButtonDrawable(color: Int): Drawable = DrawableUtils.createButtonBackground(color)
}
