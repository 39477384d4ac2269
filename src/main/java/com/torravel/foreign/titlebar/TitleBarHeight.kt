package com.torravel.foreign.titlebar

import android.content.Context
import com.dravanex.runcobo.R

private class TitleBarHeight(private val context: Context) : () -> Int {

    override fun invoke(): Int {
        // getDimension returns pixels as a float; toInt truncates, so 48.75 becomes 48.
        return context.resources.getDimension(R.dimen.title_bar_height).toInt()
    }

}
