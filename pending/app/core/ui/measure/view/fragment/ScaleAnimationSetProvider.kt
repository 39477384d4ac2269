/*
 * Builds the same three-step, center-pivoted scale pulse as PulseAnimationSetProvider, as a new
 * AnimationSet on each call.
 */
package app.core.ui.measure.view.fragment

import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

private object ScaleAnimationSetProvider : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        return AnimationSet(true).apply {
            // Shrinks to 0.6 over 0–1000 ms.
            addAnimation(
                ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 1000
                }
            )
            // From 500 to 1500 ms grows by 1.3/0.6, so with the first step the factor ends at 1.3.
            addAnimation(
                ScaleAnimation(1f, 1.3f / 0.6f, 1f, 1.3f / 0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                    startOffset = 500
                    duration = 1000
                }
            )
            // Runs 1500–1800 ms and scales by 1/1.3, bringing the product of factors back to 1.0.
            addAnimation(
                ScaleAnimation(1f, 1f / 1.3f, 1f, 1f / 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 300
                    startOffset = 1500
                }
            )
        }
    }
}
