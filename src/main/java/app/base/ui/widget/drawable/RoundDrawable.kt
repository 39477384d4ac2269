/*
 * Draws a filled rounded rectangle whose corner radius is half its shorter side, taken from the
 * current bounds on each draw; alpha and color filter go to the one shared paint.
 */
package app.base.ui.widget.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A pill: its bounds filled with color, the short sides fully rounded.
 */
class RoundDrawable(color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        // Bounds of 200x40 give a radius of 20, so both ends are semicircles; square bounds draw a
        // circle.
        val radius = minOf(rect.width(), rect.height()) / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
