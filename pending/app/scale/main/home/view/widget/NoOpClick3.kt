/*
 * Click handler that accepts any view, including null, and does nothing.
 */
package app.scale.main.home.view.widget

import android.view.View

internal object NoOpClick3 : Function1<View?, Unit> {
    override fun invoke(it: View?) {
    }
}
