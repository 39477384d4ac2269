/*
 * Supplies fresh MeasureContent instances, styles the message bar of EleventhMeasureFragment and
 * builds a pulsing scale animation. The style extension works through the fragment's nullable
 * messageGroup and messageTextView views, and it does nothing when AppConfig reports that messages
 * are disabled. Each style branch sets colors, an icon, margins and a click action, and calls
 * updateMessageState partway through. The animation factory builds a new AnimationSet on every
 * call.
 */
package com.torravel.foreign.measure.view.fragment

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import com.torravel.foreign.base.config.AppConfig
import com.torravel.foreign.measure.content.MeasureContent
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.ui.extensions.setTextSizeAndColor
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.listeners.onClick

/**
 * Each invoke builds a new MeasureContent, so callers never share an instance.
 */
object ContentFactory : Function0<MeasureContent> {

    override fun invoke(): MeasureContent {
        return MeasureContent()
    }
}

fun EleventhMeasureFragment.setMessageLayoutStyle(style: Int) {
    if (!AppConfig.isMessageEnabled())
        return

    // Only styles 0 and 1 change anything; any other value leaves the layout untouched.
    when(style) {
        // The run block is skipped when messageGroup() returns null.
        0 -> messageGroup()?.run {
            onClick {  }
            backgroundColor = 0xFF3E3E3E.toInt()
            messageTextView()?.run {
                setTextSizeAndColor(15f, Color.WHITE)
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image, 0, 0, 0)
                compoundDrawablePadding = dip(5)
                (layoutParams as RelativeLayout.LayoutParams).
                    marginStart = dip(8)
            }
            updateMessageState()

            // This background resource replaces the color set above, and the layoutParams casts
            // need a RelativeLayout parent or they throw ClassCastException.
            backgroundResource = R.drawable.delete_message_read
            (layoutParams as RelativeLayout.LayoutParams).
                    marginEnd = dip(8)

            // A view keeps one click listener, so this replaces the empty one set at the start of
            // the branch.
            onClick { presenter.onMessageClick() }
        }

        1 -> messageGroup()?.run {
            onClick {
                context.startActivity(NewSystemMessageActivity.createIntent(this.context))
            }
            // Alpha byte 0x99 is 153 of 255, so this is black at about 60 percent opacity.
            backgroundColor = 0x99000000.toInt()
            messageTextView()?.run {
                setTextSizeAndColor(13f, Color.WHITE)
                text = context.resources.getString(R.string.new_message_notice)
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unread_notification_icon, 0, 0, 0)
                compoundDrawablePadding = dip(15)
                (layoutParams as RelativeLayout.LayoutParams).
                    marginStart = dip(15)
            }
            updateMessageState()

            backgroundResource = R.drawable.enter_inbox
            (layoutParams as RelativeLayout.LayoutParams).
                    marginEnd = dip(15)

            onClick {
                context.startActivity(NewSystemMessageActivity.createIntent(this.context))
            }
        }

    }


}

object ScaleAnimationSetFactory : Function0<AnimationSet> {

    // Shrinks to 60 %, grows past full size to 130 %, then settles back to normal size.
    override fun invoke(): AnimationSet {
        // Passing true makes all three scales share the set's interpolator.
        val animationSet = AnimationSet(true)

        // A pivot of 0.5 relative to self keeps the view centered while it scales.
        ScaleAnimation(1f, .6f, 1f, .6f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                .apply { duration = 1000 }
                .also { animationSet.addAnimation(it) }

        // The scales multiply: this one starts at 500 ms while the first is still running, and its
        // factor of 1.3/0.6 ≈ 2.17 takes the 0.6 result to 1.3 by 1500 ms.
        ScaleAnimation(1f, 1.3f / .6f, 1f, 1.3f / .6f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                .apply {
                    startOffset = 500
                    duration = 1000 }
                .also { animationSet.addAnimation(it) }

        // A factor of 1/1.3 ≈ 0.77 over 1500–1800 ms takes the combined 1.3 back to 1.0.
        ScaleAnimation(1f, 1f / 1.3f, 1f, 1f / 1.3f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                .apply {
                    startOffset = 1500
                    duration = 300 }
                .also { animationSet.addAnimation(it) }

        return animationSet
    }
}
