/*
 * Shows a prompt offering the beginner guide, with a title built from the app name. One button
 * just closes it, and the other closes it and opens GuideDialog with the same theme color.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.app.main.common.extension.resource.getFormattedString
import com.dravanex.runcobo.R

class GuideChoiceDialog(context: Context, val themeColor: Int) : Dialog(context, R.style.dialogActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choice_guide)
        setCancelable(true)
        // The back key can close the dialog but taps outside cannot, so it ends through a button
        // or back.
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_choice_guide).text = context.getFormattedString(R.string.beginner_guidance_title, R.string.app_name)

        findViewById<TextView>(R.id.tv_not_needed).apply {
            text = resources.getString(R.string.beginner_guidance_not_needed)
            setOnClickListener {
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tv_continue).apply {
            text = resources.getString(R.string.android_continue)
            setTextColor(themeColor)
            // This dialog is dismissed first so only the guide stays on screen. Here this.context
            // is the button's context.
            setOnClickListener {
                this@GuideChoiceDialog.dismiss()
                GuideDialog(this.context, themeColor).show()
            }
        }
    }
}
