/*
 * Opens the system message screen when it is clicked, but only if AccessChecker returns GRANTED
 * for the context; otherwise nothing happens. VersionConfig chooses between the new and the older
 * message activity. The clicked view is not used.
 */
package app.core.feature.measure.view.fragment

import android.content.Context
import android.view.View
import app.core.common.util.AccessChecker
import com.torravel.foreign.base.config.VersionConfig
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

// 点击后打开系统消息页面
class NewSystemMessageOpener(private val context: Context) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        if(AccessChecker.check(context) == AccessChecker.GRANTED){
            context.startActivity(if(VersionConfig.isNewVersion())
                NewSystemMessageActivity.newIntent(context)
            else
                SystemMessageActivity.newIntent(context))
        }
    }

}
