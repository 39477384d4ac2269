package com.torravel.foreign.base

/** A list holder that reports to its screen through the screen's callback. */
open class BaseHolder<T : BaseHolder.Callback>(val callback: T) {
    /** What a screen hands its holders. */
    interface Callback
}
