/*
 * Builds a TipsDialog in code: a vertical layout with the centred message above a row of
 * equal-width buttons. The setters only record state and return the builder for chaining, and
 * build reads that state once, so setter calls made afterwards do not change a dialog already
 * built.
 */
package health.ui.core.widget.dialog.tips

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.dip

/** A tip: a message with a negative and a positive button, each with its text colour and action. */
class TipsDialogBuilder(private val activity: Activity) {
    private var message: String = ""
    private var cancelable = true
    private val buttons = ArrayList<Triple<String, View.OnClickListener, Int>>()

    fun setMessage(message: String) = apply { this.message = message }

    /**
     * Inserted at the front, so the negative button sits left of the positive ones whatever the
     * call order; calling it twice puts the later one first.
     */
    fun setNegativeButton(text: String, listener: View.OnClickListener, color: Int) =
        apply { buttons.add(0, Triple(text, listener, color)) }

    fun setPositiveButton(text: String, listener: View.OnClickListener, color: Int) =
        apply { buttons.add(Triple(text, listener, color)) }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun build(): TipsDialog {
        val dialog = TipsDialog(activity)
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(20), dip(20), dip(20), dip(10))
        }
        root.addView(TextView(activity).apply {
            id = android.R.id.message
            text = message
            textSize = 16f
            gravity = Gravity.CENTER
        })
        val bar = LinearLayout(activity)
        for ((text, listener, color) in buttons) {
            bar.addView(Button(activity).apply {
                this.text = text
                setTextColor(color)
                // Dismisses first, so every button closes the dialog before its own action runs.
                setOnClickListener {
                    dialog.dismiss()
                    listener.onClick(it)
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(bar)
        dialog.setContentView(root)
        dialog.setCancelable(cancelable)
        return dialog
    }

    class TipsDialog(activity: Activity) : Dialog(activity) {
        fun showDialog() = show()
    }
}
