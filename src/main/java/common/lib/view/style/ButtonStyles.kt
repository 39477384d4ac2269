package common.lib.view.style

import android.graphics.drawable.GradientDrawable
import android.widget.Button

object ButtonStyles {
    /** A rounded button filled in color, with text in textColor at textSize sp, outlined in strokeColor when given. */
    @JvmStatic
    @JvmOverloads
    fun applyStyle(button: Button, color: Int, textColor: Int, textSize: Float, strokeColor: Int? = null) {
        button.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = button.resources.displayMetrics.density * 22
            if (strokeColor != null) setStroke(button.resources.displayMetrics.density.toInt().coerceAtLeast(1), strokeColor)
        }
        button.setTextColor(textColor)
        button.textSize = textSize
    }
}
