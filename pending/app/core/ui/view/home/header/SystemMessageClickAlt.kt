/*
 * Same behaviour as SystemMessageClick: the clicked view is ignored and the system message
 * activity starts from the group's context.
 */
package app.core.ui.view.home.header

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class SystemMessageClickAlt(private val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(it: View?) {
        group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
    }
}
