package core.ui.widget.button

import android.widget.Button
import common.lib.view.style.ButtonStyles

/** A rounded button filled in color, text in textColor at textSize sp, outlined in strokeColor. */
fun setButtonStyle(button: Button, color: Int, textColor: Int, textSize: Float, strokeColor: Int) =
    ButtonStyles.applyStyle(button, color, textColor, textSize, strokeColor)
