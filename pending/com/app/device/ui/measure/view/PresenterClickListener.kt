/*
 * Turns a lambda into a click listener and discards whatever it returns.
 */
package com.app.device.ui.measure.view

import android.view.View

class PresenterClickListener(private val presenter: (View?) -> Any?) : View.OnClickListener{
    override fun onClick(v: View?) {
        presenter.invoke(v)
    }
}
