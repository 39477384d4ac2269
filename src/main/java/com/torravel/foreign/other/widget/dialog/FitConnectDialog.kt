/*
 * Builds the whole dialog in code at construction: an Anko vertical layout holding an image, a
 * message, a connect button and a skip link, which is then set as the content view. The
 * isFitBitRequst flag, fixed at construction, selects the image, the message, the button label and
 * which activity the button opens. Both clickable views call the optional FitDialogListener before
 * dismissing; with no listener they only dismiss.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.base.ui.ext.font3
import app.base.ui.ext.style

/**
 * Google Fit / Fitbit 连接失败时的提示弹框，可去连接或跳过
 */
class FitConnectDialog @JvmOverloads constructor(context: Context,
                       themeColor: Int,
                       val fragmentActivity:FragmentActivity,
                       val isFitBitRequst:Boolean = false,
                       val onClick: FitDialogListener? = null,
                       @StyleRes themeResId: Int = R.style.myDialogTheme) : Dialog(context,themeResId) {
    init {
        context.verticalLayout {
            backgroundColor = Color.WHITE
            // The 300 is converted from dp to pixels for this context's density, so the panel
            // keeps the same physical width on any screen while its height follows the children.
            layoutParams = ViewGroup.LayoutParams(dip(300), WRAP_CONTENT)

            imageView {
                if (!isFitBitRequst){
                    imageResource = R.drawable.google_fit_image
                }else{
                    imageResource = R.drawable.fitbit_image_and_text
                }
            }.lparams(WRAP_CONTENT, WRAP_CONTENT) {
                topMargin = dip(25)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            textView {
                font3()
                visibility = View.GONE
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(WRAP_CONTENT, WRAP_CONTENT) {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }

            textView {
                font3()
                if (isFitBitRequst){
                    text = context.resources.getText(R.string.fitbit_pass_due)
                }else{
                    text = context.resources.getText(R.string.googlefit_connect_fail)
                }
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(WRAP_CONTENT, WRAP_CONTENT) {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            button {
                style(themeColor, Color.WHITE, corner = dip(22))
                // Padding is cleared so the label is centred in the fixed 45dp height set below.
                setPadding(0,0,0,0)
                gravity = Gravity.CENTER
                if (!isFitBitRequst){
                    text = context.resources.getText(R.string.connect_to_google_fit)
                }else{
                    text = context.resources.getText(R.string.connect_to_fitbit)
                }
                // Google Fit starts GoogleFitActivity and then calls onGoogleFitConnect; the
                // Fitbit branch starts FitBitActivity and calls no listener method. Both then
                // dismiss.
                setOnClickListener {
                    if (!isFitBitRequst){
                        context.startActivity(GoogleFitActivity.createIntent(context))
                        onClick?.onGoogleFitConnect()
                    }else{
                        context.startActivity(FitBitActivity.newIntent(context))
                    }
                    dismiss()
                }
            }.lparams(matchParent, dip(45)) {
                topMargin = dip(20)
                horizontalMargin = dip(25)
            }

            textView {
                font3()
                text = context.resources.getText(R.string.skip)
                // The listener is told about the skip before dismiss, so it runs while the dialog
                // is still showing.
                setOnClickListener {
                    onClick?.onSkip()
                    dismiss()
                }
            }.lparams(WRAP_CONTENT,WRAP_CONTENT) {
                topMargin = dip(10)
                bottomMargin = dip(20)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }.apply {
            // Inside apply, this is the vertical layout just built, which becomes the dialog's
            // content.
            setContentView(this)
        }
        // Back press and outside taps close the dialog through cancel, not through these click
        // handlers, so onSkip is not called on those paths.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
