package common.view.extension.button

import android.graphics.drawable.GradientDrawable
import android.widget.Button
import org.jetbrains.anko.dip

/** A rounded button filled with backgroundColor, edged with strokeColor, its text in textColor at textSize sp. */
fun Button.setButtonStyle(backgroundColor: Int, textColor: Int, textSize: Float, strokeColor: Int) {
    background = GradientDrawable().apply {
        cornerRadius = dip(21).toFloat()
        setColor(backgroundColor)
        setStroke(dip(1), strokeColor)
    }
    setTextColor(textColor)
    this.textSize = textSize
}
