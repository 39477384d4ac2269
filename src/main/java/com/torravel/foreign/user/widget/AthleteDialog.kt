/*
 * Shows a modal dialog that lists bulleted criteria and asks whether to turn a mode on, with
 * cancel and confirm buttons that notify a listener and then close the dialog. The Builder gathers
 * a theme color and listener, copies them onto a new dialog, blocks dismissal by outside touch and
 * then calls initViews. initViews reads the theme color once, so the color must be set before that
 * call.
 */
package com.torravel.foreign.user.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.ui.util.drawable.DrawableUtils
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip

class AthleteDialog(context: Context) : Dialog(context, R.style.myDialogTheme) {
    /**
     * Passed as-is as the confirm button's fill color, so it must be set before initViews runs.
     */
    var themeColor = -1
    /**
     * Optional; when null, both buttons still dismiss the dialog.
     */
    var listener: Listener? = null

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Inflates and styles the layout; calling it again replaces the content view and attaches
     * fresh click handlers.
     */
    fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.athlete_dialog, null)
        setContentView(view)
        val desc1 = view.findViewById<TextView>(R.id.desc1)
        val desc2 = view.findViewById<TextView>(R.id.desc2)
        val matchingDesc1 = view.findViewById<TextView>(R.id.matching_desc1)
        val matchingDesc2 = view.findViewById<TextView>(R.id.matching_desc2)
        val matchingDesc3 = view.findViewById<TextView>(R.id.matching_desc3)
        val askTv = view.findViewById<TextView>(R.id.askTv)
        // Top-level lines get a dot bullet, while the three criteria below get two extra leading
        // spaces so they read as nested.
        desc1.text = "· " + context.resources.getString(R.string.recalibrate_for_athlete)
        desc2.text = "· " + context.resources.getString(R.string.suitable_with_below_criteria)
        matchingDesc1.text = "  · " + context.resources.getString(R.string.aged_18_or_above)
        matchingDesc2.text = "  · " + context.resources.getString(R.string.more_than_6h_exercise_weekly)
        matchingDesc3.text = "  · " + context.resources.getString(R.string.heartbeat_below_60_per_minute)
        askTv.text = "  " + context.resources.getString(R.string.ask_to_turn_athlete_mode_on)

        val cancelBtn = view.findViewById<Button>(R.id.cancelBtn)
        val confirmBtn = view.findViewById<Button>(R.id.confirmBtn)
        // dip converts density-independent units to pixels, e.g. 50 at density 2 gives 100 px.
        val cornerRadius = cancelBtn.dip(50f).toFloat()
        val solidColor = Color.parseColor("#999999")

        // Outlined gray button: corner radius, stroke color, stroke width
        cancelBtn.setBackgroundDrawable(DrawableUtils.createStrokeDrawable(cornerRadius, solidColor, cancelBtn.dip(0.5f)))
        // The callback runs before dismiss, so it fires while the dialog is still showing.
        cancelBtn.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        // Captured once here, so changing themeColor later does not recolor the button.
        val color = themeColor
        confirmBtn.setBackgroundDrawable(DrawableUtils.createSolidDrawable(color, confirmBtn.dip(50f)))
        confirmBtn.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        val dialogContainer = view.findViewById<RelativeLayout>(R.id.dialogContainer)
        dialogContainer.backgroundDrawable = DrawableUtils.createSolidDrawable(Color.WHITE, dialogContainer.dip(5f))
    }

    class Builder {
        var themeColor: Int = -1
        var listener: Listener? = null

        fun listener(listener: Listener): Builder {
            this.listener = listener
            return this
        }

        fun themeColor(color: Int): Builder {
            this.themeColor = color
            return this
        }

        fun create(context: Context): AthleteDialog {
            val dialog = AthleteDialog(context)
            dialog.themeColor = themeColor
            dialog.listener = listener
            // Only outside touches are blocked; the back key can still cancel, and that path calls
            // neither listener method.
            dialog.setCanceledOnTouchOutside(false)
            dialog.initViews()
            return dialog
        }
    }
}
