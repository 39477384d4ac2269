/*
 * Click handler that ignores its view argument and does nothing.
 */
package app.core.ui.measure.view.fragment

import android.view.View

private object EmptyViewClickListener : (View?) -> Unit {
    override fun invoke(v: View?) {
    }
}
