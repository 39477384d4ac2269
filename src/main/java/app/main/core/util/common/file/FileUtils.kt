package app.main.core.util.common.file

import android.content.Context

object FileUtils {
    /** The app's own folder: its external files folder, or its internal one where there is no external storage. */
    @JvmStatic
    fun getAppDir(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).path
}
