package app.wristband.ui.reminder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.wrist.bean.WristItemData
import com.dravanex.runcobo.R

import app.wristband.ui.reminder.mvp.presenter.impl.SmartReminderPresenter
import app.wristband.ui.reminder.adapter.holder.item.MasterSwitchViewHolder
import app.wristband.ui.reminder.adapter.holder.item.CommonViewHolder
import app.wristband.ui.reminder.adapter.holder.item.CommonViewHolder.OnSmsClickListener

class SmartReminderAdapter(val context: Context, val list: ArrayList<Any>, val presenter: SmartReminderPresenter,
                           val themeColor: Int, val onSmsClickListener: OnSmsClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // The master switch row holds a Boolean, common rows hold WristItemData
        val MASTER_SWITCH_ITEM = 0
        val COMMON_ITEM = 1
    }

    /**
     * tempList must be a different list from list, because list is cleared before the copy.
     */
    fun updateList(tempList: ArrayList<Any>) {
        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is MasterSwitchViewHolder) {
            holder.bindChecked(item as Boolean)
        } else if (holder is CommonViewHolder) {
            holder.apply {
                setOnSmsClickListener(onSmsClickListener)
                // Holders are recycled, so the listener is attached again on every bind; the
                // switch shows the new state only after the presenter is updated.
                setOnCheckedChange { nameRes, isChecked ->
                    presenter.updateSmsSwitch(nameRes, isChecked)
                    holder.getSwitchButton().apply {
                        this.isChecked = isChecked
                    }
                }
                bind(item as WristItemData, context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType other than MASTER_SWITCH_ITEM yields a common row.
        return if (viewType == MASTER_SWITCH_ITEM) {
            MasterSwitchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_smart_reminder_master, parent, false), themeColor, presenter)
        } else {
            CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_smart_reminder_common, parent, false), themeColor, presenter)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Any item that is not WristItemData is typed as the master switch, and onBindViewHolder then
     * casts it to Boolean, so any other item type throws ClassCastException there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        return if (item is WristItemData) COMMON_ITEM else MASTER_SWITCH_ITEM
    }
}
