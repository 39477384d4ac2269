/*
 * Subclasses ButtonBarDialog and inflates its message view into the frame of the base layout.
 * Builder collects the message, theme colour, listener and button texts. create() then builds the
 * dialog, lets the base builder apply its settings, and only afterwards writes the message,
 * dismiss listener and colour. That order requires initContentView to have run before mTextView is
 * written.
 */
package com.torravel.foreign.wifidevice.wifiview.widget

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.AppComponent
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ButtonBarDialog

/**
 * A dialog with a "tips" title, a message and two buttons (negative first, positive second) on the
 * app's button bar. A tap on a button dismisses it and tells the listener which.
 */
open class CustomTextDialog(context: Context) : ButtonBarDialog(context) {

    /**
     * Assigned in initContentView; reading it before then throws.
     */
    lateinit var mTextView: TextView

    /**
     * Forwarded from the dialog's own dismiss listener set in init, so it can be replaced at any
     * time after construction.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    init {
        // Default buttons: cancel at index 0, the negative one, and sure at index 1, the positive
        // one.
        setButtonTexts(arrayOf(context.getString(R.string.cancel), context.getString(R.string.sure)))
        setOnDismissListener { dismissListener?.onDismiss(it) }
    }

    override fun getLayoutId(): Int = R.layout.base_custom_dialog

    override fun initContentView(contentView: FrameLayout) {
        LayoutInflater.from(context).inflate(R.layout.custom_text_dialog, contentView, true)
        mTextView = contentView.findViewById(R.id.custom_text_dialog_message)
    }

    fun setListener(listener: OnButtonClickListener?) {
        buttonClickListener = listener
    }

    /** Colours the positive button with the theme colour. */
    fun setThemeColor(color: Int) {
        // The positive button is taken to be the last one, which is index 1 with two buttons.
        buttons[buttons.size - 1].setTextColor(color)
    }

    interface OnDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    open class Builder : BaseDialog.Builder<CustomTextDialog>() {
        var message: String? = null
        /**
         * 0 means no colour, and create() then skips setThemeColor, so a colour value of exactly 0
         * cannot be applied this way.
         */
        var themeColor: Int = 0
        var dismissListener: DialogInterface.OnDismissListener? = null

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /** The positive button takes the theme colour the app's component gives. */
        fun setAppComponent(component: AppComponent): Builder {
            themeColor = component.getThemeColor()
            return this
        }

        fun setOnDialogListener(listener: OnDialogListener): Builder {
            this.listener = OnButtonClickListener { index ->
                if (index == 0) listener.onNegativeClick() else listener.onPositiveClick()
            }
            return this
        }

        fun setButtons(negative: String, positive: String): Builder {
            // Replaces the base builder's button texts, and the order has to be negative first,
            // positive second.
            buttonTexts = arrayOf(negative, positive)
            return this
        }

        /**
         * Only stores the context and returns the builder; the no-argument create() builds the
         * dialog, so this call must come first.
         */
        fun create(context: Context): Builder {
            this.context = context
            return this
        }

        open fun create(): CustomTextDialog {
            prepare()
            val dialog = CustomTextDialog(context)
            applyTo(dialog)
            // A null message leaves the text view empty.
            dialog.mTextView.text = message
            dialog.dismissListener = dismissListener
            if (themeColor != 0) dialog.setThemeColor(themeColor)
            return dialog
        }

        /**
         * build() is routed through create(), so callers of the base builder get the same setup.
         */
        override fun build(): CustomTextDialog = create()
    }
}
