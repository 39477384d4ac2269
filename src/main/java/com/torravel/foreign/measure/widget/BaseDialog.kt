package com.torravel.foreign.measure.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup of the measure screens, its content set by the subclass: as large as its content,
 * shown over the screen where it is dropped (showAsDropDown), closed by a tap outside or dismiss().
 */
open class BaseDialog : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
}
