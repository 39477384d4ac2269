package app.shared.core.support.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Runtime permissions: whether one is granted, and asking the user for one. The answer comes
 * through a fragment the request adds to the activity and removes once answered.
 */
object PermissionHelper {
    private const val TAG = "permission_request"

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Emits the answer once: at once when already granted, else after the user answered. */
    fun request(activity: FragmentActivity, permission: String): Observable<Permission> {
        if (isGranted(activity, permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(Permission(permission, isGranted(activity, permission)))
        }
        val fragment = RequestFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        fragment.ask(permission)
        return fragment.answers.take(1)
    }

    class RequestFragment : Fragment() {
        val answers: PublishSubject<Permission> = PublishSubject.create()

        fun ask(permission: String) {
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(permission), 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            permissions.forEachIndexed { i, name ->
                answers.onNext(Permission(name, grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED))
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
