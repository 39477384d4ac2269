package com.torravel.foreign.titlebar

import android.widget.RelativeLayout

// 靠底部
private object BottomRule : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        // Only vertical alignment is set; the horizontal position stays as the other rules leave
        // it.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }
}
