package com.torravel.foreign.other.widget.itemview

import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of one list that slide: it moves the row under the finger (a SwipeItemTouchListener
 * added to the list) and tells its notice listener of a row's delete action; one row is open at
 * a time.
 */
class SlideManager(private val touch: SwipeItemTouchListener = SwipeItemTouchListener()) :
    RecyclerView.OnItemTouchListener by touch, OnSlideListener {

    private var noticeListener: OnSlideNoticeListener? = null

    interface OnSlideNoticeListener {
        fun onSlideNotice(curSwipeItemView: SwipeItemView, noticeType: Int)
    }

    fun setOnSlideNoticeListener(listener: OnSlideNoticeListener?) {
        noticeListener = listener
    }

    override fun onSlide(curSwipeItemView: SwipeItemView?, noticeType: Int) {
        curSwipeItemView?.let { noticeListener?.onSlideNotice(it, noticeType) }
    }

    fun closeOpenedItem() {
        touch.reset()
    }
}
