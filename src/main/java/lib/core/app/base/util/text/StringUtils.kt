/*
 * Reads a string resource through the given context, in its locale.
 */
package lib.core.app.base.util.text

import android.content.Context

/** The app's texts. */
object StringUtils {
    fun getString(context: Context, resId: Int): String = context.getString(resId)
}
