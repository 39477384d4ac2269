/*
 * Holds a message and button text, then show builds a MessageDialog from them, closing on outside
 * taps per its argument and cancelable per the constructor.
 */
package core.common.lib.widget.dialog

import android.content.Context
import com.torravel.foreign.other.widget.dialog.MessageDialog

/** A message with one button that closes it (MessageDialog). */
class InfoDialogBuilder(private val context: Context, private val cancelable: Boolean) {
    /**
     * Both texts default to empty and are read only when show runs.
     */
    private var message: String = ""
    private var buttonText: String = ""

    fun setMessage(message: String, title: String?) = apply { this.message = message }

    fun setButtonText(text: String) = apply { buttonText = text }

    fun show(cancelOnOutside: Boolean) {
        val dialog = MessageDialog.Builder().setMessage(message).context(context)
                .buttonTexts(buttonText).cancelOnOutside(cancelOnOutside).build()
        dialog.setCancelable(cancelable)
        dialog.show()
    }
}
