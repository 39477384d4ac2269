/*
 * Click action that opens NewSystemMessageActivity through the parent ViewGroup's context and
 * ignores the clicked view; it never checks login state.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class OpenNewSystemMessageClickHandler(private val parent: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        parent.context.startActivity(NewSystemMessageActivity.getIntent(parent.context))
    }
}
