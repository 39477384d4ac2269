/*
 * Checks and requests runtime permissions for the wristband screens through a screenless fragment
 * added to the activity under a fixed tag. checkPermissions asks only for the reminder permissions
 * still denied. rxPermission emits true at once when a permission is already granted, and
 * otherwise asks and emits the fragment's first answer. The fragment is found by its tag and
 * reused, so one subject carries the answers for every request made on that activity.
 */
package shared.band.core.util.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Runtime permissions of the wristband screens. */
object PermissionHelper {

    /** The permissions the smart reminders read with: the SMS of incoming messages. */
    private val REMINDER_PERMISSIONS = arrayOf(Manifest.permission.READ_SMS)

    private const val TAG = "permission_helper"

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for the reminder permissions not granted yet. */
    fun checkPermissions(activity: FragmentActivity) {
        // Only the permissions still denied are asked for. When all are granted, no request is
        // made and no fragment is added.
        val missing = REMINDER_PERMISSIONS.filterNot { isGranted(activity, it) }
        if (missing.isNotEmpty()) {
            requester(activity).ask(missing.toTypedArray())
        }
    }

    /** Asks for permission and emits once whether it was granted. */
    fun rxPermission(activity: FragmentActivity, permission: String): Observable<Boolean?> {
        if (isGranted(activity, permission)) {
            return Observable.just(true)
        }
        // take(1) ends this stream after the first answer, while the shared subject stays open for
        // later requests.
        return requester(activity).ask(arrayOf(permission)).take(1)
    }

    private fun requester(activity: FragmentActivity): RequestFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? RequestFragment)?.let { return it }
        val fragment = RequestFragment()
        // commitNow attaches the fragment at once, so ask can call requestPermissions right after
        // this returns; an unattached fragment throws there.
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** A screenless fragment that asks and hands on the answer. */
    class RequestFragment : Fragment() {
        private val answers = PublishSubject.create<Boolean?>()

        fun ask(permissions: Array<String>): Observable<Boolean?> {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
            return answers
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CODE) {
                // One answer covers the whole request. It is true only when results came back and
                // each one is granted, so an empty result array gives false.
                answers.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            }
        }

        private companion object {
            /**
             * Only results carrying this code reach the subject.
             */
            const val REQUEST_CODE = 7301
        }
    }
}
