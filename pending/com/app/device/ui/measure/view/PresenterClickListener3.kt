/*
 * A click listener that hands the clicked view, which may be null, to the lambda.
 */
package com.app.device.ui.measure.view

import android.view.View

class PresenterClickListener3(private val presenter: (View?) -> Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.invoke(v)
    }

}
