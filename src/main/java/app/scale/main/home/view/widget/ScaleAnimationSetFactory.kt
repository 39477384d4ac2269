package app.scale.main.home.view.widget

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object ScaleAnimationSetFactory : Function0<AnimationSet> {
    // Pulse around the view's centre: shrink to 60%, grow to 130%, then settle back to full size.
    override fun invoke(): AnimationSet {
        // true makes all three phases share the set's interpolator.
        val animationSet = AnimationSet(true)
        val scaleAnimation1 = ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation1.duration = 1000
        animationSet.addAnimation(scaleAnimation1)

        val scaleAnimation2 = ScaleAnimation(0.6f,1.3f,0.6f,1.3f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // Starts halfway through the first phase, so the two overlap for 500 ms.
        scaleAnimation2.startOffset = 500
        scaleAnimation2.duration = 1000
        animationSet.addAnimation(scaleAnimation2)

        val scaleAnimation3 = ScaleAnimation(1.3f,1f,1.3f,1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation3.duration = 300
        // Begins as phase two ends at 1500 ms, so the whole pulse lasts 1800 ms.
        scaleAnimation3.startOffset = 1500
        animationSet.addAnimation(scaleAnimation3)
        return animationSet
    }
}
