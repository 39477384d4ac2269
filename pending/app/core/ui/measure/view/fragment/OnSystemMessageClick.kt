/*
 * On a click, opens the system message screen only when PermissionChecker reports the permission
 * as granted for the stored context; otherwise the click is silently ignored.
 */
package app.core.ui.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import app.core.util.permission.PermissionChecker

class OnSystemMessageClick(private val context: Context) : (View?) -> Unit {
    override fun invoke(v: View?) {
        if (PermissionChecker.checkPermission(context) == PermissionChecker.PERMISSION_GRANTED) {
            // The feature flag picks the newer message activity; when it is off, the older one is
            // used.
            val intent = if (FeatureFlags.useNewMessage()) {
                NewSystemMessageActivity.createIntent(context)
            } else {
                SystemMessageActivity.getIntent(context)
            }
            context.startActivity(intent)
        }
    }
}
