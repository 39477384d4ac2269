/*
 * Binds a list of sleep records to two row layouts. getItemViewType picks the layout per row from
 * the record's isHeader flag, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it by holder class. A title row shows only dateStr. A night row shows the
 * date, the total sleep, and the deep, light and awake times, each formatted by hoursAndMinutes.
 */
package module.wrist.sleep.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSleepData

/**
 * The sleep list: the last night first, then per week a title and its nights, each with its time
 * asleep and its deep, light and awake minutes.
 */
class BraceletSleepAdapter(val context: Context, val list: ArrayList<BraceletSleepData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empties and refills the same ArrayList the constructor received, so the caller's list
     * changes too; notifyDataSetChanged then rebinds every row, since no per-item changes are
     * worked out.
     */
    fun setData(dataList: ArrayList<BraceletSleepData>) {
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Position 0 always gets the night layout, even if its record is flagged as a header; from
     * position 1 on, the isHeader flag decides.
     */
    override fun getItemViewType(position: Int): Int =
        if (position > 0 && list[position].isHeader) TYPE_TITLE else TYPE_NIGHT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_TITLE) {
            TitleHolder(inflater.inflate(R.layout.item_bracelet_title, parent, false))
        } else {
            NightHolder(inflater.inflate(R.layout.item_bracelet_sleep_night, parent, false))
        }
    }

    /**
     * The holder's class decides what is bound, and onCreateViewHolder chose that class from the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> holder.titleTv.text = list[position].dateStr
            is NightHolder -> holder.bind(list[position])
        }
    }

    override fun getItemCount(): Int = list.size

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.bracelet_title_tv)
    }

    /**
     * It is inner so that bind and hoursAndMinutes can reach the adapter's context for string
     * resources.
     */
    inner class NightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayTv: TextView = itemView.findViewById(R.id.sleep_day_tv)
        private val totalTv: TextView = itemView.findViewById(R.id.sleep_total_tv)
        private val stagesTv: TextView = itemView.findViewById(R.id.sleep_stages_tv)

        fun bind(data: BraceletSleepData) {
            dayTv.text = data.dateStr
            totalTv.text = hoursAndMinutes(data.duration)
            // All three stages share one line, separated by two spaces, with their labels taken
            // from resources.
            stagesTv.text = "${context.getString(R.string.deep_sleep)} ${hoursAndMinutes(data.deepSleep)}  " +
                "${context.getString(R.string.light_sleep)} ${hoursAndMinutes(data.lightSleep)}  " +
                "${context.getString(R.string.sober)} ${hoursAndMinutes(data.awake)}"
        }

        /**
         * Prints parts[0] followed by the hour unit and parts[1] followed by the minute unit, with
         * no spaces between them.
         */
        private fun hoursAndMinutes(minutes: Int): String {
            val parts = DateUtils.splitHourMinute(minutes)
            return "${parts[0]}${context.getString(R.string.hour_small)}${parts[1]}${context.getString(R.string.minute)}"
        }
    }

    /**
     * The values only need to differ; getItemViewType returns them and onCreateViewHolder compares
     * against them.
     */
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_NIGHT = 1
    }
}
