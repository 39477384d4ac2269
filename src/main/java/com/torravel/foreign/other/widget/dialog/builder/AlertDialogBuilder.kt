package com.torravel.foreign.other.widget.dialog.builder

import android.app.Dialog
import android.content.Context
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog

/**
 * A message dialog with its buttons, built as MessageDialog; the listener hears the index of the
 * button pressed (0 the first).
 */
class AlertDialogBuilder {
    private val builder = MessageDialog.Builder()

    fun setMessage(messageResId: Int) = apply { builder.setMessageResId(messageResId) }

    fun setButtons(vararg buttonTextResIds: Int) = apply { builder.buttonTextResIds(*buttonTextResIds) }

    fun setContext(context: Context) = apply { builder.context(context) }

    fun setOnClickListener(listener: BaseDialog.OnClickListener) = apply { builder.listener(listener) }

    fun build(): Dialog = builder.build()
}
