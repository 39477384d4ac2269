package com.torravel.foreign.wrist.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import shared.common.lib.view.utils.DisplayUtils

/**
 * Supplies a gray rounded background for the sedentary settings screen.
 */
internal object GrayRoundedBackground : () -> GradientDrawable {
    /**
     * The 40dp corner radius is converted to pixels, so the rounding scales with screen density.
     */
    override fun invoke(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor("#DCDCDC"))
        gradientDrawable.cornerRadius = DisplayUtils.dpToPx(40f).toFloat()
        return gradientDrawable
    }
}
