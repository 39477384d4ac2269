package com.torravel.foreign.titlebar

import android.view.View

private class FunctionClick1(private val callback: () -> Unit): (View?) -> Unit {
    /**
     * The callback runs on every call, even when the view is null.
     */
    override fun invoke(p1: View?) {
        callback()
    }
}
