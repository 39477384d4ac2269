/*
 * Opens the new system message activity on each click through the group's context, without the
 * permission or flag check.
 */
package app.core.ui.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class OpenNewSystemMessageClick(private val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        group.context.startActivity(NewSystemMessageActivity.createIntent(group.context))
    }
}
