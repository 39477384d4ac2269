package com.torravel.foreign.other.widget.switchbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch: a rounded track in the theme colour when on (grey when off) with a white knob.
 * A tap turns it over and tells the listener; setting isChecked in code tells nobody.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()
    private var themeColor = Color.parseColor("#3AAD76")
    private var listener: OnChangeListener? = null

    var isChecked: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        isClickable = true
        setOnClickListener {
            isChecked = !isChecked
            listener?.onCheckedChanged(isChecked)
        }
    }

    fun setThemeColor(color: Int) {
        themeColor = color
        invalidate()
    }

    fun setChangeListener(listener: OnChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(resolveSize((50 * density).toInt(), widthMeasureSpec), resolveSize((30 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        track.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = if (isChecked) themeColor else Color.parseColor("#DCDCDC")
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.color = Color.WHITE
        val cx = if (isChecked) width - radius else radius
        canvas.drawCircle(cx, radius, radius - 2 * resources.displayMetrics.density, paint)
    }

    interface OnChangeListener {
        /** The user turned the switch on or off. */
        fun onCheckedChanged(isChecked: Boolean)

        /** The switch at position in a list is being turned. */
        fun onPositionChanged(position: Int, isChecking: Boolean)
    }
}
