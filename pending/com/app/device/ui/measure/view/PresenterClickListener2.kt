/*
 * Passes each clicked view to the given lambda and discards its result.
 */
package com.app.device.ui.measure.view

import android.view.View

class PresenterClickListener2(private val presenter: (View?) -> Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.invoke(v)
    }

}
