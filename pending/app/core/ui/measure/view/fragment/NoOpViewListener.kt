/*
 * Listener that accepts any view, including null, and does nothing.
 */
package app.core.ui.measure.view.fragment

import android.view.View

private object NoOpViewListener : (View?) -> Unit {
    override fun invoke(v: View?) {
    }
}
