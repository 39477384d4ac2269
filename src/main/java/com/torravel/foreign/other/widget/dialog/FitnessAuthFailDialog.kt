/*
 * Builds its layout in code when the dialog is created: a vertical column holding a message,
 * chosen by isFitbit, and a single button in themeColor that only dismisses the dialog, so nothing
 * is reported back to the caller.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.runcobo.R

/**
 * Tells the user that syncing with Fitbit (or Google Fit) failed and the sync was switched off.
 */
class FitnessAuthFailDialog(context: Context, private val themeColor: Int, activity: Activity, private val isFitbit: Boolean) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp turned into pixels; at density 2.0, for example, the padding is 32 px on every
        // side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            id = R.id.fitness_fail_message
            // True picks the Fitbit text; false picks the Google one.
            text = context.getString(if (isFitbit) R.string.fitness_fail_fitbit else R.string.fitness_fail_google)
        })
        root.addView(Button(context).apply {
            text = context.getString(R.string.sure)
            setTextColor(themeColor)
            gravity = Gravity.CENTER
            setOnClickListener { dismiss() }
        })
        setContentView(root)
    }
}
