package app.core.common.text

import android.content.Context

/** The colour of plain text in the app's lists and menus (as font1 to font3 write it). */
fun Context.defaultTextStyle(): Int = 0x333333
