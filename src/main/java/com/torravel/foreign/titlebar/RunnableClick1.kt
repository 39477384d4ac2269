package com.torravel.foreign.titlebar

import android.view.View

private class RunnableClick1(private val runnable: Runnable): (View?) -> Unit {
    /**
     * The clicked view is ignored, so the runnable runs even for a null view.
     */
    override fun invoke(p1: View?) {
        runnable.run()
    }
}
