package app.core.ui.text

import android.widget.TextView
import app.base.ui.ext.font

/** The style of a secondary line: 13sp, grey. */
fun TextView.applyDefaultTextStyle() = font(13f, 0x999999)
