package com.torravel.foreign.other.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

object ImageUtils {

    /** Loads the image at url (a web address or a file path) into imageView. */
    @JvmStatic
    fun displayImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * Loads url into imageView, showing placeholderRes while it loads and when there is nothing
     * to load or it fails (0 for none).
     */
    @JvmStatic
    fun displayImage(url: String?, imageView: ImageView, placeholderRes: Int) {
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }

    /** Loads the picture kept on the phone at path into imageView. */
    @JvmStatic
    fun loadLocalImage(path: String, imageView: ImageView) {
        Glide.with(imageView).load(File(path)).into(imageView)
    }

    /**
     * The drawable resourceId with every visible pixel painted in color, its transparency kept;
     * null when the resource is not a bitmap.
     */
    @JvmStatic
    fun replaceColorPix(context: Context, resourceId: Int, color: Int): Bitmap? {
        val bitmap = BitmapFactory.decodeResource(context.resources, resourceId) ?: return null
        return replaceColorPix(color, bitmap)
    }

    /** A copy of bitmap with every visible pixel painted in color, its transparency kept. */
    @JvmStatic
    fun replaceColorPix(color: Int, bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val alpha = Color.alpha(pixels[i])
            if (alpha != 0) {
                pixels[i] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Like replaceColorPix(color, bitmap), but white pixels stay white. */
    @JvmStatic
    fun replaceColorPixExceptWhite(bitmap: Bitmap, color: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val alpha = Color.alpha(pixels[i])
            if (alpha != 0 && pixels[i] or 0xFF000000.toInt() != Color.WHITE) {
                pixels[i] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
