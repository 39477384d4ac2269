/*
 * Restyles the fragment's message bar, but only when VersionConfig reports the new version. Style
 * 0 uses a dark bar with 15sp text and an unknown-data icon. Style 1 uses a translucent black bar
 * with the new-message notice and an unread icon. Any other value changes nothing. Each style
 * looks up the message group and text through the fragment, calls refreshMessageStatus, then sets
 * the group's background drawable and end margin.
 */
package app.core.feature.measure.view.fragment

import android.graphics.Color
import android.widget.RelativeLayout
import app.core.ui.text.setTextSizeAndColor
import com.torravel.foreign.base.config.VersionConfig
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

class MessageStyleAction(private val fragment: MeasureFragment) : Function1<Int, Unit> {
    override fun invoke(style: Int) {
        if (VersionConfig.isNewVersion()) {
            when (style) {
                0 -> fragment.getMessageGroup()?.apply {
                    setOnClickListener(UnknownDataClickAction)
                    // Opaque dark grey in ARGB. The literal is a Long, so toInt() is needed to fit
                    // the colour Int.
                    backgroundColor = 0xff3e3e3e.toInt()
                    fragment.getMessageText()?.apply {
                        setTextSizeAndColor(15f, Color.WHITE)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image,0,0,0)
                        // dip converts dp to pixels for the current density. The cast below
                        // assumes the text sits in a RelativeLayout; any other parent throws
                        // ClassCastException.
                        compoundDrawablePadding = context.dip(5)
                        (layoutParams as RelativeLayout.LayoutParams).marginStart = context.dip(8)
                    }
                    fragment.refreshMessageStatus()
                    backgroundResource = R.drawable.delete_message_read
                    (layoutParams as RelativeLayout.LayoutParams).marginEnd = context.dip(8)
                    // Hands both the message group and this action to ReadMessageClickAction.
                    setOnClickListener(ReadMessageClickAction(this,this@MessageStyleAction))
                }
                1 -> {
                    fragment.getMessageGroup()?.apply {
                        setOnClickListener(NewMessageClickAction(this))
                        // Black with alpha 0x99, which is 153 of 255, or about 60% opaque.
                        backgroundColor = 0x99000000.toInt()
                        fragment.getMessageText()?.apply {
                            setTextSizeAndColor(13f, Color.WHITE)
                            // Only style 1 sets the text; style 0 keeps whatever text the view
                            // already holds.
                            text = context.resources.getString(R.string.new_message_notice)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unread_notification_icon,0,0,0)
                            compoundDrawablePadding = context.dip(15)

                            (layoutParams as RelativeLayout.LayoutParams).marginStart = context.dip(15)
                        }
                        fragment.refreshMessageStatus()
                        backgroundResource = R.drawable.enter_inbox
                        (layoutParams as RelativeLayout.LayoutParams).marginEnd = context.dip(15)
                        setOnClickListener(NewMessageDetailAction)
                    }
                }
            }
        }
    }
}
