package common.lib.base.ui.shape

import android.graphics.drawable.GradientDrawable

object ShapeHelper {
    /** A fill in color with its own radius (px) per corner: top-left, top-right, bottom-right, bottom-left. */
    @JvmStatic
    fun createRoundRect(color: Int, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }
}
