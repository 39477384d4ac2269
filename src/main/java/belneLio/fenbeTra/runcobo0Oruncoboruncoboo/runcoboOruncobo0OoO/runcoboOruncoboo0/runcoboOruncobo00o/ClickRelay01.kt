package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.view.View

class ClickRelay01(private val callback: (View?) -> Unit) : View.OnClickListener {
    /**
     * Passes the clicked view, which may be null, straight to callback.
     */
    override fun onClick(view: View?) {
        callback(view)
    }
}
