/*
 * Shows a list of untyped items and picks a layout, text and click per row from each item's class
 * and flags. The head item gets its own view with a bar chart. Week titles, days and totals share
 * one row layout and differ only in text and click. Tapping a day hands it to the presenter.
 */
package wristband.bracelet.active.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.module.main.wrist.sport.contract.presenter.BraceletSportPresenter
import app.module.wrist.chart.SleepColumnarHelper
import com.dravanex.runcobo.R
import com.github.mikephil.charting.charts.BarChart
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSportData
import com.torravel.foreign.wrist.bean.WristHistoryHeaderData

/**
 * The activity list: today's head (totals and the steps of today's slots in a chart), then per
 * week a title, its days and its total. A day opens its detail.
 */
class BraceletActiveAdapter(val context: Context, val items: ArrayList<Any>, val presenter: BraceletSportPresenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The order of checks decides ties: a sport item that is both header and last counts as a week
     * title. Any item matching none of the checks falls through to a day.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is WristHistoryHeaderData -> TYPE_HEAD
            item is BraceletSportData && item.isHeader -> TYPE_WEEK
            item is BraceletSportData && item.isLast -> TYPE_TOTAL
            else -> TYPE_DAY
        }
    }

    /**
     * Only the head has its own layout, so week, day and total rows all inflate the same row view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_HEAD -> HeadHolder(inflater.inflate(R.layout.item_bracelet_active_head, parent, false))
            else -> RowHolder(inflater.inflate(R.layout.item_bracelet_active_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Binding needs both the holder and the item to match, so an item that fits neither pair
        // is left unbound.
        if (holder is HeadHolder && item is WristHistoryHeaderData) {
            holder.bind(item)
        } else if (holder is RowHolder && item is BraceletSportData) {
            // The type is worked out again from the item so the row holder can choose its text.
            holder.bind(item, getItemViewType(position))
        }
    }

    override fun getItemCount(): Int = items.size

    inner class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val stepTv: TextView = itemView.findViewById(R.id.active_head_step_tv)
        private val calorieTv: TextView = itemView.findViewById(R.id.active_head_calorie_tv)
        val chart: BarChart = itemView.findViewById(R.id.active_head_chart)

        fun bind(head: WristHistoryHeaderData) {
            stepTv.text = SleepColumnarHelper.formatValueWithUnit(head.steps.toString(), context.getString(R.string.stepUnit))
            calorieTv.text = SleepColumnarHelper.formatValueWithUnit(head.calories.toString(), context.getString(R.string.calorie))
            // The chart is set up again on every bind before the records are drawn, and the
            // invalidate after them makes it redraw.
            SleepColumnarHelper.initSimpleChart(context, chart)
            SleepColumnarHelper.setupRecordChart(context, head.records(), chart, R.color.color_3aad76)
            chart.invalidate()
        }
    }

    inner class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayTv: TextView = itemView.findViewById(R.id.active_row_day_tv)
        private val valueTv: TextView = itemView.findViewById(R.id.active_row_value_tv)

        fun bind(data: BraceletSportData, type: Int) {
            dayTv.text = data.dayStr
            // For example, a day with 5000 steps and 200 calories reads as 5000 and the step unit,
            // two spaces, then 200 and the calorie unit. A total shows daySteps instead of steps.
            valueTv.text = when (type) {
                TYPE_WEEK -> ""
                TYPE_TOTAL -> "${data.daySteps}${context.getString(R.string.stepUnit)}"
                else -> "${data.steps}${context.getString(R.string.stepUnit)}  ${data.calories}${context.getString(R.string.calorie)}"
            }
            // Only days get a listener. Passing null clears the listener a day row may have left
            // behind when the holder is reused for a week or a total.
            itemView.setOnClickListener(if (type == TYPE_DAY) View.OnClickListener { presenter.openDetail(data) } else null)
        }
    }

    companion object {
        /**
         * These are the values getItemViewType returns; of them, only TYPE_HEAD selects a
         * different layout.
         */
        const val TYPE_HEAD = 0
        const val TYPE_WEEK = 1
        const val TYPE_DAY = 2
        const val TYPE_TOTAL = 3
    }
}
