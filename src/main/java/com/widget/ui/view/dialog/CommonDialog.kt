/*
 * Builds a platform AlertDialog: the setters only record values, and create() passes them to
 * AlertDialog.Builder, runs each button's action on its click, and colours the buttons once the
 * dialog is shown.
 */
package com.widget.ui.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** A question with a title, a message and two buttons in the given text colours. */
object CommonDialog {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        /**
         * Text, click action and text colour of a button; null leaves the button out.
         */
        private var positive: Triple<String, () -> Unit, Int>? = null
        private var negative: Triple<String, () -> Unit, Int>? = null
        private var cancelable = true

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setPositiveButton(text: String, action: () -> Unit, color: Int) = apply { positive = Triple(text, action, color) }

        fun setNegativeButton(text: String, action: () -> Unit, color: Int) = apply { negative = Triple(text, action, color) }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun create(): AlertDialog {
            val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
            // The colour is skipped here because the platform builder takes only the text and the
            // click handler.
            positive?.let { (text, action, _) -> builder.setPositiveButton(text) { _, _ -> action() } }
            negative?.let { (text, action, _) -> builder.setNegativeButton(text) { _, _ -> action() } }
            val dialog = builder.create()
            // getButton returns the buttons only after the dialog is shown, so colours go in the
            // show listener; setting another show listener on the dialog would replace this one.
            dialog.setOnShowListener {
                positive?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(it.third) }
                negative?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(it.third) }
            }
            return dialog
        }
    }
}
