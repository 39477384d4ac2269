package common.ui.widget.text

import android.widget.TextView

object TextStyleUtils {
    /** Sets the text size (sp) and colour of textView. */
    @JvmStatic
    fun setTextStyle(textView: TextView, size: Float, color: Int) {
        textView.textSize = size
        textView.setTextColor(color)
    }
}
