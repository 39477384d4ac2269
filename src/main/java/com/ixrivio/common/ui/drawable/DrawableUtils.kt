package com.ixrivio.common.ui.drawable

import android.graphics.drawable.GradientDrawable

object DrawableUtils {
    /** A fill in color with corners of radius px. */
    fun createShapeDrawable(color: Int, radius: Float): GradientDrawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }
}
