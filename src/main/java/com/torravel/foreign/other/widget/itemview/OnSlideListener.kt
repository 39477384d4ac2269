package com.torravel.foreign.other.widget.itemview

/** Hears a list row's action behind its content (noticeType [SwipeItemView.NOTICE_DELETE]). */
interface OnSlideListener {
    fun onSlide(curSwipeItemView: SwipeItemView?, noticeType: Int)
}
