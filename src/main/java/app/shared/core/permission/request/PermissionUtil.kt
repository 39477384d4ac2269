package app.shared.core.permission.request

import android.content.Context
import androidx.activity.ComponentActivity
import core.common.module.measure.permission.PermissionHelper
import io.reactivex.Observable

/** Runtime permissions by name: whether one is held, and asking for one (PermissionHelper). */
object PermissionUtil {
    fun isGranted(context: Context, permission: String): Boolean = PermissionHelper.hasPermission(context, permission)

    /** Asks for the permission; emits once with the user's answer. */
    fun request(activity: ComponentActivity, permission: String): Observable<PermissionResult> =
        PermissionHelper.request(activity, permission).map { PermissionResult(it) }
}
