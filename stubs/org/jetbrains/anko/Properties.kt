// Stand-in for Anko's view properties (org.jetbrains.anko:anko-sdk25 / anko-commons), which the
// registry does not serve. Written from the app's calls: each setter sets the view's real state.
// Properties that only name a resource (imageResource, backgroundResource, textColorResource) can't
// be read back from the view, so their getters throw; the others read the view's state.
package org.jetbrains.anko

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun writeOnly(name: String): Nothing =
    throw UnsupportedOperationException("$name can only be set")

/** The background colour; reads 0 (transparent) unless the background is a plain colour. */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
    set(value) = setBackgroundColor(value)

var View.backgroundResource: Int
    get() = writeOnly("backgroundResource")
    set(value) = setBackgroundResource(value)

var ImageView.imageResource: Int
    get() = writeOnly("imageResource")
    set(value) = setImageResource(value)

/** The bitmap shown; reads null unless the image is a bitmap. */
var ImageView.imageBitmap: Bitmap?
    get() = (drawable as? BitmapDrawable)?.bitmap
    set(value) = setImageBitmap(value)

var TextView.textColorResource: Int
    get() = writeOnly("textColorResource")
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var TextView.singleLine: Boolean
    get() = isSingleLine
    set(value) = setSingleLine(value)

/** The same padding on all four sides; reads the left one. */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)
