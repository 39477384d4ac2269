package sdk.common.ui.widget

import android.graphics.drawable.GradientDrawable
import android.widget.Button

/** A rounded fill in themeColor with text in textColor. */
fun Button.applyThemeColor(themeColor: Int, textColor: Int) {
    background = GradientDrawable().apply {
        setColor(themeColor)
        cornerRadius = resources.displayMetrics.density * 22
    }
    setTextColor(textColor)
}
