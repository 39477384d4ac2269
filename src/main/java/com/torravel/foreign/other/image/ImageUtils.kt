package com.torravel.foreign.other.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import android.graphics.drawable.Drawable
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torravel.foreign.base.BaseApplication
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

    /**
     * The picture at path decoded at about reqWidth x reqHeight pixels (sampled down by powers of
     * two, never below that size); null when it cannot be read.
     */
    @JvmStatic
    fun decoderImage(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(path, options)
    }

    /** Whether the file at path holds a picture that can be decoded. */
    @JvmStatic
    fun isThisBitmapCanRead(path: String): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    /**
     * Fetches the image at url into Glide's cache, so it shows at once later. It waits for the
     * download, so it runs off the main thread.
     */
    @JvmStatic
    fun downloadImage(url: String) {
        Glide.with(BaseApplication.appContext).downloadOnly().load(url).submit().get()
    }

    /** Fetches the image at url as a bitmap and hands it to listener (on the main thread). */
    @JvmStatic
    fun downloadImage(url: String, listener: SimpleImageLoadingListener) {
        Glide.with(BaseApplication.appContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener.onLoadingComplete(url, null, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /** As replaceColorPix, but white pixels stay white. */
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
