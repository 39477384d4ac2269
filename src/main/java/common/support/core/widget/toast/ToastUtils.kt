/*
 * Shows short toasts; the resource overload looks the text up through the caller's context, then
 * takes the string path.
 */
package common.support.core.widget.toast

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmStatic
    fun show(context: Context, message: String) {
        // Uses the application context, whatever context is passed.
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows the string resource messageRes. */
    @JvmStatic
    fun show(context: Context, messageRes: Int) {
        show(context, context.getString(messageRes))
    }
}
