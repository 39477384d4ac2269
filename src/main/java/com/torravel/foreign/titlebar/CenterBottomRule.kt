/*
 * Function object that adds layout rules placing a RelativeLayout child horizontally centered
 * against its parent's bottom edge.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout

private object CenterBottomRule : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }
}
