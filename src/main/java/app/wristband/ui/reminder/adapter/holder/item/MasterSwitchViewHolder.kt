/*
 * Shows the smart reminders' master switch in a list row. Each bind paints the switch in the theme
 * colour, sets its current state and then hooks it up so that every change the user makes goes to
 * the presenter's setIntelligentReminder.
 */
package app.wristband.ui.reminder.adapter.holder.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lib.main.wrist.reminder.presenter.impl.IntelligentReminderPresenter
import com.dravanex.runcobo.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton

/** The master switch of the smart reminders: turning it sets the reminders on or off. */
class MasterSwitchViewHolder(itemView: View, val themeColor: Int, val presenter: IntelligentReminderPresenter) :
    RecyclerView.ViewHolder(itemView) {

    private val switchBtn: SwitchButton = itemView.findViewById(R.id.switchBtn)

    fun bindChecked(checked: Boolean) {
        switchBtn.setThemeColor(themeColor)
        switchBtn.isChecked = checked
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                presenter.setIntelligentReminder(isChecked)
            }

            // Moves of the thumb during a drag are ignored, so only the final checked state
            // reaches the presenter.
            override fun onPositionChanged(position: Int, isChecking: Boolean) {}
        })
    }
}
