/*
 * Adapts a Kotlin function to View.OnClickListener, passing each click's view, possibly null,
 * straight to it.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.view.View

class FunctionClickListener(private val action: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        action(view)
    }
}
