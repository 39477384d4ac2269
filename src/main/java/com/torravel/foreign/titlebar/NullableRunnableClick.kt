/*
 * Click callback that runs the wrapped Runnable, or does nothing when the runnable is null.
 */
package com.torravel.foreign.titlebar

import android.view.View

private class NullableRunnableClick(private val runnable: Runnable?): (View?) -> Unit {
    override fun invoke(p1: View?) {
        runnable?.run()
    }
}
