package core.common.module.measure.permission

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.dravanex.runcobo.R
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions: whether one is granted, asking the user for some, and the dialog that
 * tells why the scan for a scale needs the location.
 */
object PermissionHelper {
    private val requests = AtomicInteger()

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks the user for the permissions the activity does not hold yet; emits once, true when
     * all of them are granted.
     */
    @JvmStatic
    fun request(activity: ComponentActivity, vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { hasPermission(activity, it) }) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permission_request_" + requests.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            emitter.onNext(result.isNotEmpty() && result.values.all { it })
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }

    /** Tells the user why the location is asked for; the second button agrees. */
    @JvmStatic
    fun createPermissionDialog(context: Context, listener: BaseDialog.OnButtonClickListener): Dialog =
        MessageDialog.Builder().setMessageResId(R.string.location_permission_tips)
            .context(context)
            .cancelOnOutside(false)
            .buttonTextResIds(R.string.cancel, R.string.sure)
            .listener(listener)
            .build()
}
