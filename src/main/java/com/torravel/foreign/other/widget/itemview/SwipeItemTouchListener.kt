package com.torravel.foreign.other.widget.itemview

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets the rows of a list slide: a drag mainly sideways over a row that can slide moves it, and its delete
 * action is handed on to the screen's slide listener. One row is open at a time.
 */
class SwipeItemTouchListener : RecyclerView.OnItemTouchListener, OnSlideListener {

    private var listener: OnSlideListener? = null
    private var current: SwipeItemView? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    fun setOnSlideListener(listener: OnSlideListener?) {
        this.listener = listener
    }

    /** Closes the open row. */
    fun reset() {
        current?.close()
        current = null
    }

    override fun onSlide(curSwipeItemView: SwipeItemView?, noticeType: Int) {
        listener?.onSlide(curSwipeItemView, noticeType)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                dragging = false
                val row = rv.findChildViewUnder(e.x, e.y) as? SwipeItemView
                if (row !== current) reset()
                current = row
            }
            MotionEvent.ACTION_MOVE -> if (current?.canSlide == true && abs(e.x - downX) > SLOP && abs(e.x - downX) > abs(e.y - downY)) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> current?.slideBy(e.x - lastX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current?.settle()
                dragging = false
            }
        }
        lastX = e.x
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    private companion object {
        const val SLOP = 16f
    }
}
