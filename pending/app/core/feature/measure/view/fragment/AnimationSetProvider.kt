/*
 * Builds a pulse effect for a view: three scale animations about the view's centre, combined in
 * one set that shares a single interpolator. Overlapping scales multiply, so the targets work out
 * as 0.6 × (1.3/0.6) × (1/1.3) = 1, and the view ends at its original size.
 */
package app.core.feature.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object AnimationSetProvider : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        val animationSet = AnimationSet(true)
        var scaleAnimation = ScaleAnimation(1f,0.6f,1f,0.6f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        scaleAnimation.duration = 1000
        animationSet.addAnimation(scaleAnimation)
        // Starts at 500 ms, while the first shrink is still running, and scales by 1.3/0.6 so
        // that, multiplied with 0.6, it peaks near 1.3.
        scaleAnimation = ScaleAnimation(1f,1.3f/0.6f,1f,1.3f/0.6f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        scaleAnimation.startOffset = 500
        scaleAnimation.duration = 1000
        animationSet.addAnimation(scaleAnimation)
        // Runs from 1500 to 1800 ms and undoes the 1.3 peak.
        scaleAnimation = ScaleAnimation(1f,1f/1.3f,1f,1f/1.3f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        scaleAnimation.duration = 300
        scaleAnimation.startOffset = 1500
        animationSet.addAnimation(scaleAnimation)
        return animationSet
    }
}
