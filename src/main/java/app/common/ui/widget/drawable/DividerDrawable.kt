package app.common.ui.widget.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A LinearLayout divider: its bounds filled with backgroundColor and a line of color across them,
 * kept padding away from the line's ends. A divider with a width (between children side by side)
 * draws a vertical line inset at top and bottom; one with a height a horizontal line inset at its
 * start only (a list's rows under their leading padding).
 */
class DividerDrawable(
    private val width: Int,
    private val backgroundColor: Int,
    private val color: Int,
    private val height: Int,
    private val padding: Int
) : Drawable() {

    /** A horizontal divider of the given height, its line starting leftPadding in. */
    constructor(backgroundColor: Int, height: Int, color: Int, leftPadding: Int) :
        this(0, backgroundColor, color, height, leftPadding)

    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        val b = bounds
        paint.color = backgroundColor
        canvas.drawRect(b, paint)
        paint.color = color
        if (width > 0) {
            canvas.drawRect(b.left.toFloat(), (b.top + padding).toFloat(), b.right.toFloat(), (b.bottom - padding).toFloat(), paint)
        } else {
            canvas.drawRect((b.left + padding).toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), paint)
        }
    }

    override fun getIntrinsicWidth(): Int = if (width > 0) width else -1

    override fun getIntrinsicHeight(): Int = if (height > 0) height else -1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
