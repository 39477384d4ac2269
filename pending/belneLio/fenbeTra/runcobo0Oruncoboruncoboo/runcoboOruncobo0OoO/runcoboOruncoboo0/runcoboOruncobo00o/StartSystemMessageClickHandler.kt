/*
 * Click action that opens a system message screen only for a logged-in user, picking the new or
 * the old activity by a feature flag.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.content.Context
import android.view.View
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import app.feature.account.login.LoginState

internal class StartSystemMessageClickHandler(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val loginState = LoginState.getState(context)
        // For any state other than LOGGED_IN, the click is silently ignored.
        if (loginState == LoginState.LOGGED_IN) {
            val intent = if (FeatureFlags.useNewSystemMessage()) {
                NewSystemMessageActivity.getIntent(context)
            } else {
                SystemMessageActivity.getIntent(context)
            }
            context.startActivity(intent)
        }
    }
}
