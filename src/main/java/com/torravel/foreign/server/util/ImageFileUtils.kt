package com.torravel.foreign.server.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import com.torravel.foreign.base.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Files behind the local server's upload: the image an H5 page sends, the folder the results go to.
 */
object ImageFileUtils {

    /** The image comes as Base64, bare or as a data URL ("data:image/png;base64,..."). */
    fun decodeBitmap(content: String): Bitmap {
        val bytes = Base64.decode(content.substringAfter("base64,"), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Not an image")
    }

    /** The app's documents folder on external storage, or under filesDir where there is none. */
    fun getOutputDir(): File {
        val context = BaseApplication.appContext
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            ?: File(context.filesDir, Environment.DIRECTORY_DOCUMENTS)
    }

    fun getCachePath(fileName: String): String = File(BaseApplication.appContext.cacheDir, fileName).absolutePath

    /** A ".png" path gets a PNG, any other a JPEG. */
    fun saveBitmap(path: String, bitmap: Bitmap) {
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(path).use { bitmap.compress(format, 100, it) }
    }

    fun deleteFile(path: String): Boolean = File(path).delete()
}
