/*
 * Passes the colour straight to DrawableUtils, which builds the background; nothing here changes
 * it.
 */
package health.app.core.widget.drawable

import android.graphics.drawable.Drawable
import app.common.ui.util.drawable.DrawableUtils

/** The app's button backgrounds. */
object DrawableHelper {
    fun createButtonBackground(color: Int): Drawable = DrawableUtils.createButtonBackground(color)
}
