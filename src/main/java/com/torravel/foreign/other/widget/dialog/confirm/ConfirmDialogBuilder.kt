/*
 * Collects a context, a message resource, button labels and an optional listener, and hands them
 * all to MessageDialog.Builder only when build runs, so the setters may be called in any order
 * before it.
 */
package com.torravel.foreign.other.widget.dialog.confirm

import android.content.Context
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog

/** A message dialog with two buttons; the listener hears the index of the button tapped (0, 1). */
class ConfirmDialogBuilder {
    interface ButtonClickListener {
        fun onClick(which: Int)
    }

    /**
     * Stays null until setContext, and build passes it on as it is.
     */
    private var context: Context? = null
    private var contentResId = 0
    /**
     * Empty by default, so without setButtonTexts no labels are handed on.
     */
    private var buttonTexts = IntArray(0)
    private var listener: ButtonClickListener? = null

    fun setContent(resId: Int) = apply { contentResId = resId }

    fun setContext(context: Context) = apply { this.context = context }

    fun setButtonTexts(vararg resIds: Int) = apply { buttonTexts = resIds }

    fun setButtonClickListener(listener: ButtonClickListener) = apply { this.listener = listener }

    fun build(): MessageDialog {
        val builder = MessageDialog.Builder().setMessageResId(contentResId)
        builder.context(context).buttonTextResIds(*buttonTexts)
            .listener(BaseDialog.OnButtonClickListener { which -> listener?.onClick(which) })
        return builder.build()
    }
}
