package common.lib.ui.widget

import android.widget.Button
import common.lib.view.style.ButtonStyles

/** A rounded button filled in color, with text in textColor at textSize sp, outlined in strokeColor. */
fun Button.setStyle(color: Int, textColor: Int, textSize: Float, strokeColor: Int) =
    ButtonStyles.applyStyle(this, color, textColor, textSize, strokeColor)
