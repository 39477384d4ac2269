package com.torravel.foreign.other.image

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageUtils {

    /** Loads the image at url (a web address or a file path) into imageView. */
    @JvmStatic
    fun displayImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
