/*
 * Builds a pulse about the view's center: it shrinks, grows past its normal size, then settles
 * back, over 1.8 seconds in all. The three scales overlap in time and their factors multiply, so
 * each later factor is sized relative to the scale already reached.
 */
package app.core.ui.view.home.header

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object ScaleAnimationSet : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // Passing true makes the three children share the set's interpolator.
        return AnimationSet(true).apply {
            addAnimation(
                ScaleAnimation(
                    1f, 0.6f, 1f, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply { this.duration = 1000 }
            )
            // Starts at 500 ms while the first is still shrinking; at 1500 ms its factor of
            // 1.3/0.6 ≈ 2.17 times the held 0.6 gives 1.3.
            addAnimation(
                ScaleAnimation(
                    1f, 1.3f / 0.6f, 1f, 1.3f / 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    this.duration = 1000
                    this.startOffset = 500
                }
            )
            // Runs from 1500 to 1800 ms; 0.6 × 2.17 × 0.77 returns the view to a scale of 1.
            addAnimation(
                ScaleAnimation(
                    1f, 1f / 1.3f, 1f, 1f / 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    this.duration = 300
                    this.startOffset = 1500
                }
            )
        }
    }

}
