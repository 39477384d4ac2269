package app.shared.common.widget.drawable

import android.graphics.drawable.Drawable
import app.common.ui.util.drawable.DrawableUtils

/** A button background filled with this colour. */
fun Int.toBackgroundDrawable(): Drawable = DrawableUtils.createButtonBackground(this)
