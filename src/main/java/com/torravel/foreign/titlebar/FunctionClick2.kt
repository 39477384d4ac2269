package com.torravel.foreign.titlebar

import android.view.View

private class FunctionClick2(private val callback: () -> Unit): (View?) -> Unit {
    /**
     * The view is dropped because the callback takes no parameters at all.
     */
    override fun invoke(p1: View?) {
        callback()
    }
}
