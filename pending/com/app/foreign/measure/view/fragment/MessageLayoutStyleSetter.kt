/*
 * Styles the title bar of a TenthMeasureFragment into one of two states, picked by the integer
 * passed when this function object is invoked. Nothing changes unless AppConfig.isMessageEnabled()
 * returns true. State 0 shows a dark bar whose click calls the owner's viewModel.onMessageClick().
 * State 1 shows a translucent new-message notice whose click opens NewSystemMessageActivity. Both
 * states set up the owner's ll_title, tv_left and tv_right views, so the fragment's views must
 * exist before this is invoked.
 */
package com.app.foreign.measure.view.fragment

import android.graphics.Color
import android.widget.RelativeLayout
import com.app.ui.ext.setTextSizeAndColor
import com.torravel.foreign.base.config.AppConfig
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

internal class MessageLayoutStyleSetter(private val owner: TenthMeasureFragment) : (Int) -> Unit {

    override fun invoke(it: Int) {
        if (AppConfig.isMessageEnabled()) {
            // Only 0 and 1 are handled; any other value leaves the views as they were.
            when (it) {
                0 -> {
                    // The child views are styled only inside this block, so a null ll_title also
                    // skips tv_left and tv_right.
                    owner.ll_title?.apply {
                        setOnClickListener {}
                        // toInt turns the Long literal, which is too large for Int, into the Int
                        // color that backgroundColor expects.
                        backgroundColor = 0xFF3E3E3E.toInt()

                        // Unlike state 1, no text is set here, so tv_left keeps whatever text it
                        // already had.
                        owner.tv_left?.apply {
                            setTextSizeAndColor(15f, Color.WHITE)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image, 0, 0, 0)
                            compoundDrawablePadding = dip(5)
                            (layoutParams as RelativeLayout.LayoutParams).marginStart = dip(8)
                        }

                        // Right-side action icon.
                        owner.tv_right?.apply {
                            backgroundResource = R.drawable.delete_message_read
                            (layoutParams as RelativeLayout.LayoutParams).marginEnd = dip(8)
                        }

                        setOnClickListener {
                            owner.viewModel.onMessageClick()
                        }
                    }
                }
                1 -> {
                    /*当前是新消息*/
                    owner.ll_title?.apply {
                        setOnClickListener {}
                        backgroundColor = 0x99000000.toInt()

                        owner.tv_left?.apply {
                            setTextSizeAndColor(13f, Color.WHITE)
                            text = context.resources.getString(R.string.new_message_notice)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unread_notification_icon, 0, 0, 0)
                            compoundDrawablePadding = dip(15)
                            (layoutParams as RelativeLayout.LayoutParams).marginStart = dip(15)
                        }

                        // Right-side inbox icon.
                        owner.tv_right?.apply {
                            backgroundResource = R.drawable.enter_inbox
                            (layoutParams as RelativeLayout.LayoutParams).marginEnd = dip(15)
                        }

                        setOnClickListener {
                            context.startActivity(NewSystemMessageActivity.newIntent(context))
                        }
                    }
                }
            }
        }
    }
}
