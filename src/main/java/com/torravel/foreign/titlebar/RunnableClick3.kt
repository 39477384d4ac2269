/*
 * Click callback that ignores the clicked view and runs the wrapped Runnable.
 */
package com.torravel.foreign.titlebar

import android.view.View

private class RunnableClick3(private val runnable: Runnable): (View?) -> Unit {
    override fun invoke(p1: View?) {
        runnable.run()
    }
}
