package com.torravel.foreign.system.view.widget.gallery

import android.content.Context
import android.graphics.Matrix
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image of a gallery grid (ImageGridView): a tap on it tells the grid's click handler the
 * images, their views and the index of the tapped one. A single image is drawn through a matrix
 * that fits it to its cell's width, a long image ([isLongImage]) from its top.
 */
open class GalleryView(context: Context) : AppCompatImageView(context) {

    var isLongImage = false

    /** Scales an image of imageWidth x imageHeight to the cell's width (width x height), from the top. */
    fun resampledSize(imageWidth: Int, imageHeight: Int, width: Int, height: Int) {
        if (imageWidth <= 0 || imageHeight <= 0) return
        val scale = width.toFloat() / imageWidth
        imageMatrix = Matrix().apply { setScale(scale, scale) }
    }
}
