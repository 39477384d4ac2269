package common.ui.anko.util

import android.widget.TextView

/** Sets the text size (sp) and colour in one call. */
fun TextView.setSizeAndColor(size: Float, color: Int) {
    textSize = size
    setTextColor(color)
}
