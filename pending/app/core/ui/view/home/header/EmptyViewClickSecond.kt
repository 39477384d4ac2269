/*
 * A second no-op click handler; any view, including null, is ignored.
 */
package app.core.ui.view.home.header

import android.view.View

object EmptyViewClickSecond : (View?) -> Unit {

    override fun invoke(it: View?) {
    }
}
