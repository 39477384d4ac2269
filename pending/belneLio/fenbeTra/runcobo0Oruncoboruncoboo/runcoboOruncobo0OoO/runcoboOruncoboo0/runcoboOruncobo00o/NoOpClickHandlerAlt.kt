/*
 * A second do-nothing click action that ignores the view, null or not.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.view.View

internal object NoOpClickHandlerAlt : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
