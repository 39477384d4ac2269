package app.core.common.util

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.widget.TextView
import com.torravel.foreign.other.image.ImageUtils

object ViewUtils {

    /** Text size in sp. */
    @JvmStatic
    fun setTextSizeAndColor(textView: TextView, size: Float, color: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        textView.setTextColor(color)
    }

    /** The drawable resId with its pixels in color. */
    @JvmStatic
    fun getTintedBitmap(context: Context, color: Int, resId: Int): Bitmap? = ImageUtils.replaceColorPix(context, resId, color)
}
