/*
 * Animates by redrawing itself: each onDraw paints the full grey ring, then a 100° arc starting at
 * start, then moves start and asks for another frame while the view is shown. Sizes come from the
 * view's width, and the ring is inset from the edges by one stroke width.
 */
package com.torravel.foreign.wifidevice.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/** A waiting ring: a grey circle with a coloured arc running round it while the view is shown. */
class LVCircularRing(context: Context) : View(context) {
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.LTGRAY }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.rgb(0x3d, 0x8b, 0xe8) }
    private val oval = RectF()
    private var start = 0f

    override fun onDraw(canvas: Canvas) {
        // For example, a width of 200 gives a stroke of 20 and an oval from 20 to 180.
        val stroke = width / 10f
        ring.strokeWidth = stroke
        arc.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(oval, 0f, 360f, false, ring)
        canvas.drawArc(oval, start, 100f, false, arc)
        // Each step moves 10°, so one full turn takes 36 frames.
        start = (start + 10f) % 360f
        // The loop stops once the view is not shown, and it starts again only when something draws
        // the view again.
        if (isShown) postInvalidateOnAnimation()
    }
}
