/*
 * Shows a RecyclerView list that mixes one master switch row with per-app reminder rows, choosing
 * the row kind by each element's runtime type. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout and onBindViewHolder casts the element and wires the holder. The
 * list instance is shared with the caller and is refilled in place by updateList. Toggling a
 * reminder row forwards the change to the presenter.
 */
package app.wristband.ui.reminder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.wrist.bean.WristItem
import com.dravanex.runcobo.R

import app.lib.main.wrist.reminder.presenter.impl.IntelligentReminderPresenter
import app.wristband.ui.reminder.adapter.holder.item.MasterSwitchViewHolder
import app.client.core.wrist.view.sms.holder.SmsItemViewHolder
import app.client.core.wrist.view.sms.holder.SmsItemViewHolder.PermissionProvider

class SmartReminderAdapter(val context: Context, val list: ArrayList<Any>, val presenter: IntelligentReminderPresenter,
                           val themeColor: Int, val onSmsClickListener: PermissionProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // The master switch row holds a Boolean, common rows hold WristItem
        val MASTER_SWITCH_ITEM = 0
        val COMMON_ITEM = 1
    }

    /**
     * tempList must be a different list object than list, because list is cleared before copying.
     */
    fun updateList(tempList: ArrayList<Any>) {
        list.clear()
        list.addAll(tempList)
        // Every row is rebound, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is MasterSwitchViewHolder) {
            holder.bindChecked(item as Boolean)
        } else if (holder is SmsItemViewHolder) {
            holder.apply {
                mOnSmsClickListener = onSmsClickListener
                // Reassigned on every bind so a recycled holder reports to this adapter's
                // presenter, then sets its switch to the reported state.
                switchBtnChangeListener = { nameRes, isChecked ->
                    presenter.setAppReminder(nameRes, isChecked)
                    holder.switchBtn.apply {
                        this.isChecked = isChecked
                    }
                }
                bind(item as WristItem, context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than MASTER_SWITCH_ITEM gets a reminder row holder.
        return if (viewType == MASTER_SWITCH_ITEM) {
            MasterSwitchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_smart_reminder_master, parent, false), themeColor, presenter)
        } else {
            SmsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_smart_reminder_common, parent, false), themeColor, presenter)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Any item that is not WristItem is typed as the master switch, and onBindViewHolder then
     * casts it to Boolean, so any other item type throws ClassCastException there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        // For example, a list of [true, wristItem] gives types 0 and 1.
        return if (item is WristItem) COMMON_ITEM else MASTER_SWITCH_ITEM
    }
}
