/*
 * Supplies a new white-filled GradientDrawable on every invocation, so callers never share one
 * drawable instance.
 */
package com.torravel.foreign.measure.view.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

internal object ShareDataBackgroundFactory : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        val background = GradientDrawable()
        background.setColor(Color.WHITE)
        return background
    }
}
