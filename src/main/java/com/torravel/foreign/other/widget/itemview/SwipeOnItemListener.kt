package com.torravel.foreign.other.widget.itemview

/** Told when the action a list row reveals by swiping (delete) is tapped. */
interface SwipeOnItemListener {
    fun onDelete(position: Int)
}
