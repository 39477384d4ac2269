package com.torravel.foreign.other.widget.itemview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dravanex.runcobo.R

/**
 * A list row whose content slides left to uncover a delete button, shown only while the row is
 * slid; tapping it tells the slide listener ([NOTICE_DELETE]). The content keeps its own height.
 */
class SwipeItemView(context: Context) : FrameLayout(context) {

    private val deleteView = TextView(context).apply {
        setText(R.string.delete)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.RED)
        gravity = Gravity.CENTER
        visibility = INVISIBLE
    }
    private var contentView: View? = null
    private var listener: OnSlideListener? = null
    var canSlide = false
        private set

    init {
        val width = (80 * resources.displayMetrics.density).toInt()
        addView(deleteView, LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
        deleteView.setOnClickListener { listener?.onSlide(this, NOTICE_DELETE) }
    }

    fun setContentView(view: View) {
        contentView?.let { removeView(it) }
        (view.parent as? ViewGroup)?.removeView(view)
        contentView = view
        addView(view, LayoutParams(view.layoutParams ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)))
    }

    fun setOnSlideListener(listener: OnSlideListener?) {
        this.listener = listener
    }

    fun setItemCanSlide(canSlide: Boolean) {
        this.canSlide = canSlide
        if (!canSlide) close()
    }

    /** Moves the content by dx, between closed (0) and fully open. */
    fun slideBy(dx: Float) {
        val content = contentView ?: return
        if (!canSlide) return
        slideTo((content.translationX + dx).coerceIn(-deleteView.width.toFloat(), 0f))
    }

    /** Opens the row when the content slid past half the button, else closes it. */
    fun settle() {
        val content = contentView ?: return
        if (content.translationX < -deleteView.width / 2f) open() else close()
    }

    fun open() {
        slideTo(-deleteView.width.toFloat())
    }

    fun close() {
        slideTo(0f)
    }

    private fun slideTo(x: Float) {
        contentView?.translationX = x
        deleteView.visibility = if (x < 0f) VISIBLE else INVISIBLE
    }

    val isOpen: Boolean get() = (contentView?.translationX ?: 0f) < 0f

    companion object {
        const val NOTICE_DELETE = 1
    }
}
