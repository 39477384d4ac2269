/*
 * Builds a fresh pulse: three scale steps, all pivoted at the view's center, that shrink,
 * overshoot, then settle, in a set sharing one interpolator.
 */
package app.core.ui.measure.view.fragment

import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

private object PulseAnimationSetProvider : () -> AnimationSet {

    override fun invoke(): AnimationSet {
        return AnimationSet(true).apply {
            // Step one shrinks from full size to 0.6 over 0–1000 ms.
            addAnimation(
                ScaleAnimation(
                    1.0f,
                    0.6f,
                    1.0f,
                    0.6f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 1000
                }
            )
            // Step two starts at 500 ms, overlapping step one, and grows by 1.3/0.6 ≈ 2.17 until
            // 1500 ms; combined with step one the factor reaches 0.6 × 2.17 = 1.3.
            addAnimation(
                ScaleAnimation(
                    1f,
                    1.3f / 0.6f,
                    1f,
                    1.3f / 0.6f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    startOffset = 500
                    duration = 1000
                }
            )
            // Step three runs 1500–1800 ms and scales by 1/1.3, so the end factors multiply to 1.3
            // × 0.77 = 1.0.
            addAnimation(
                ScaleAnimation(
                    1f,
                    1f / 1.3f,
                    1f,
                    1f / 1.3f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 300
                    startOffset = 1500
                }
            )
        }
    }
}
