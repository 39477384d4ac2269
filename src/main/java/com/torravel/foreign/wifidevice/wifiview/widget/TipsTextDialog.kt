/*
 * Builds a tips-style dialog by restyling a CustomTextDialog in code after it is constructed.
 * Builder.create makes the dialog and copies the builder's listener, dismiss listener and message
 * onto it. It then hides both divider lines and sets fixed sizes, colors and margins on the title,
 * message and first two entries of buttons. Those two buttons split the button bar evenly, and the
 * bar's second child is hidden.
 */
package com.torravel.foreign.wifidevice.wifiview.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.runcobo.R
import common.view.extension.button.setButtonStyle
import org.jetbrains.anko.dip

class TipsTextDialog : CustomTextDialog {


    constructor(context: Context) : super(context) {}


    class Builder : CustomTextDialog.Builder() {


        override fun create(): TipsTextDialog {

            val mTipsTextDialog = TipsTextDialog(context)

            // dimensions and colors are resolved through the dialog's button bar
            fun Int.dip() = mTipsTextDialog.dialogBtnBar.context.dip(this)
            // Converts a color resource id to its color int, for example R.color.white.getColor()
            // for setTextColor.
            fun Int.getColor() = mTipsTextDialog.dialogBtnBar.resources.getColor(this)

            mTipsTextDialog.setListener(listener)
            mTipsTextDialog.dismissListener = dismissListener
            // Tapping outside the dialog does not dismiss it.
            mTipsTextDialog.setCanceledOnTouchOutside(false)

            // 取消顶部和底部的线
            mTipsTextDialog.findViewById<View>(R.id.custom_text_dialog_divider).visibility = View.GONE
            mTipsTextDialog.findViewById<View>(R.id.base_custom_dialog_divider).visibility = View.GONE

            /**
             * 标题
             */
            val tipsTvLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Leaves a 15 dp gap above the title.
            tipsTvLp.topMargin = 15.dip()

            mTipsTextDialog.findViewById<TextView>(R.id.tipsTv).apply {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textSize = 22f
                setTextColor(R.color.color_gray_1a1a1a.getColor())
                // Title text is centered horizontally and sits at the bottom of its box.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                layoutParams = tipsTvLp
            }

            /**
             * 内容
             */
            val mTextViewLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Message margins are 30 dp left, 25 top, 35 right and 30 bottom.
            mTextViewLp.setMargins(30.dip(), 25.dip(), 35.dip(), 30.dip())
            mTipsTextDialog.mTextView.apply {
                text = message
                textSize = 17f
                setTextColor(R.color.color_gray_4d4d4d.getColor())
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = mTextViewLp
            }

            /**
             * 按钮
             */
            val leftButtonLp = LinearLayout.LayoutParams(0, 42.dip())
            leftButtonLp.weight = 1.0f
            leftButtonLp.setMargins(15.dip(), 0, 0.dip(), 20.dip())

            mTipsTextDialog.buttons[0].let {
                it.setButtonStyle(R.color.white.getColor(), R.color.color_gray_1a1a1a.getColor(), 17f, R.color.gray_divider_line.getColor())
                it.layoutParams = leftButtonLp
            }

            val rightButtonLp = LinearLayout.LayoutParams(0, 42.dip())
            rightButtonLp.weight = 1.0f
            // With the left button's 15 dp left margin, both outer edges and the gap between the
            // buttons are 15 dp.
            rightButtonLp.setMargins(15.dip(), 0, 15.dip(), 20.dip())
            mTipsTextDialog.buttons[1].let {
                // The right button uses the builder's themeColor in two of its style values.
                it.setButtonStyle(themeColor, R.color.white.getColor(), 17f, themeColor)
                it.layoutParams = rightButtonLp
            }

            val btnBarLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mTipsTextDialog.dialogBtnBar.layoutParams = btnBarLp
            mTipsTextDialog.dialogBtnBar.getChildAt(1).visibility = View.GONE

            // create only builds and styles the dialog, so the caller must still show it.
            return mTipsTextDialog
        }
    }

}
