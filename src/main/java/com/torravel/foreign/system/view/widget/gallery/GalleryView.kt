package com.torravel.foreign.system.view.widget.gallery

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.health.clubcircle.apiresult.ImageData

/**
 * A row of images; a tap on one tells the click handler the images, their views and the index
 * of the tapped one.
 */
class GalleryView(context: Context) : LinearLayout(context) {

    var onImageClick: ((GalleryView, List<ImageData>, List<ImageView>, Int) -> Unit)? = null

    fun setImages(images: List<ImageData>) {
        removeAllViews()
        val size = (64 * resources.displayMetrics.density).toInt()
        val views = ArrayList<ImageView>()
        images.forEachIndexed { index, image ->
            val iv = ImageView(context)
            ImageUtils.displayImage(image.url, iv)
            iv.setOnClickListener { onImageClick?.invoke(this, images, views, index) }
            views.add(iv)
            addView(iv, LayoutParams(size, size))
        }
    }
}
