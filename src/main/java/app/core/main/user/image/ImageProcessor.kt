package app.core.main.user.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/** Makes an avatar ready for upload: scaled to at most 480 pixels a side, as a JPEG in the cache. */
object ImageProcessor {
    private const val MAX_SIDE = 480

    fun process(context: Context, path: String, onDone: (String) -> Unit) {
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap == null) {
            onDone(path)
            return
        }
        val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        val out = File(context.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        onDone(out.absolutePath)
    }
}
