package app.main.ext.view

import android.content.Context
import android.widget.TextView
import app.base.ui.ext.font
import com.dravanex.runcobo.R

/** The colour of an unpicked item's outline: the lists' divider colour. */
fun getStrokeColor(context: Context): Int = context.resources.getColor(R.color.list_divider_color)

/** textSize in sp, textColor as RGB (full alpha). */
fun TextView.setTextStyle(textSize: Float, textColor: Int) = font(textSize, textColor)
