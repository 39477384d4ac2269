package com.torravel.foreign.wrist.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Supplies a light rounded background for the sedentary settings screen.
 */
internal object LightRoundedBackground : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor("#f4f4f4"))
        // Radius 18 is raw pixels, not dp, so it looks smaller on denser screens.
        gradientDrawable.cornerRadius = 18f
        return gradientDrawable
    }
}
