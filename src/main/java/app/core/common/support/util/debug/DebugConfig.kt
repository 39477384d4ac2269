package app.core.common.support.util.debug

import android.content.pm.ApplicationInfo
import com.torravel.foreign.base.BaseApplication

/** Whether this is a debuggable build of the app (its manifest's debuggable flag). */
object DebugConfig {
    val isDebug: Boolean
        get() = BaseApplication.appContext?.let { it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: false
}
