/*
 * Click handler that ignores the clicked view (which may be null) and opens
 * NewSystemMessageActivity, using the context of the ViewGroup passed in at construction.
 */
package app.scale.main.home.view.widget

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class NewSystemMessageOnClick(private val target: ViewGroup) : Function1<View?, Unit> {
    override fun invoke(it: View?) {
        target.context.startActivity(NewSystemMessageActivity.createIntent(target.context))
    }
}
