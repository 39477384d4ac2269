/*
 * Lists heart-rate history in two kinds of row. Rows flagged isHeader become week titles that show
 * only dayStr, and every other row is a day. A day row prints the highest, lowest and average
 * rate, or a notice when it has no readings. It then parses heartRateData, pairs of "minute,rate"
 * separated by ';', into points of a line chart. setDataList changes the one shared list in place,
 * and the rows are redrawn from that list.
 */
package bracelet.core.wrist.module.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.module.wrist.chart.HeartRateMarkerView
import app.ui.health.heartrate.chart.HeartRateDataSet
import app.ui.health.heartrate.chart.MinuteFormatter
import app.ui.health.heartrate.chart.YValueFormatter
import com.dravanex.runcobo.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletHeartData

/**
 * The heart-rate list: per week a title, then its days, each with its highest, lowest and average
 * rate and its rates through the day ("minute,rate;") in a chart coloured by heart-rate zone.
 */
class BraceletHeartAdapter(val context: Context, val list: ArrayList<BraceletHeartData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is cleared and refilled in place, so the list object passed to the constructor
     * changes as well, and then every row is redrawn.
     */
    fun setDataList(dataList: ArrayList<BraceletHeartData>) {
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * A header gives TYPE_TITLE and any other row gives TYPE_DAY, and onCreateViewHolder inflates
     * the matching layout from that value.
     */
    override fun getItemViewType(position: Int): Int = if (list[position].isHeader) TYPE_TITLE else TYPE_DAY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_TITLE) {
            TitleHolder(inflater.inflate(R.layout.item_bracelet_title, parent, false))
        } else {
            DayHolder(inflater.inflate(R.layout.item_bracelet_heart_day, parent, false))
        }
    }

    /**
     * The holder's class decides the binding: a title shows only dayStr, and a day row goes
     * through bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> holder.titleTv.text = list[position].dayStr
            is DayHolder -> holder.bind(list[position])
        }
    }

    override fun getItemCount(): Int = list.size

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.bracelet_title_tv)
    }

    inner class DayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayTv: TextView = itemView.findViewById(R.id.heart_day_tv)
        private val valueTv: TextView = itemView.findViewById(R.id.heart_value_tv)
        val chart: LineChart = itemView.findViewById(R.id.heart_day_chart)

        fun bind(data: BraceletHeartData) {
            dayTv.text = data.dayStr
            val unit = context.getString(R.string.heartRateUnit)
            // With empty heartRateData the notice replaces the values. Otherwise, for example, max
            // 150, min 55 and average 80 read "150/55/80" followed by the unit string.
            valueTv.text = if (data.heartRateData.isEmpty()) context.getString(R.string.noSummary_notice)
            else "${data.maxHeartRate}/${data.minHeartRate}/${data.avgHeartRate}$unit"
            val entries = ArrayList<Entry>()
            // For example, "0,62;5,70;" splits into "0,62", "5,70" and a trailing empty piece. The
            // empty piece has fewer than two parts and is skipped, which leaves the points (0, 62)
            // and (5, 70). A number that does not parse throws NumberFormatException.
            data.heartRateData.split(";").forEach {
                val parts = it.split(",")
                if (parts.size >= 2) entries.add(Entry(parts[0].trim().toFloat(), parts[1].trim().toFloat()))
            }
            // With no points the chart's data is cleared, so a recycled row does not keep an
            // earlier day's curve, and none of the styling below runs.
            if (entries.isEmpty()) {
                chart.data = null
                return
            }
            val set = HeartRateDataSet(entries, "")
            // Each colour resource id is turned into a colour in ZONE_COLORS order, which gives
            // the set one colour per zone.
            set.setColors(*ZONE_COLORS.map { context.resources.getColor(it) }.toIntArray())
            set.setDrawValues(false)
            chart.data = LineData(set)
            chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            chart.xAxis.setValueFormatter(MinuteFormatter())
            // The left axis formatter gets the day's lowest and highest rate as its two values.
            chart.axisLeft.setValueFormatter(YValueFormatter(arrayOf(data.minHeartRate.toFloat(), data.maxHeartRate.toFloat())))
            chart.axisRight.setEnabled(false)
            chart.description.setEnabled(false)
            chart.legend.setEnabled(false)
            // The marker gets the whole day's data, and it is tied to this chart before it is set
            // as the chart's marker.
            chart.marker = HeartRateMarkerView(context, R.layout.layout_markview, data).also { it.setChartView(chart) }
            chart.invalidate()
        }
    }

    /**
     * TYPE_TITLE and TYPE_DAY are the view type ids that getItemViewType returns and
     * onCreateViewHolder checks.
     */
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_DAY = 1

        /** Warm-up, fat burn, aerobic, anaerobic, limit, and below warm-up. */
        val ZONE_COLORS = intArrayOf(R.color.color_heart_warm_up, R.color.color_heart_fat_burn, R.color.color_heart_aerobic,
            R.color.color_heart_anaerobic, R.color.color_heart_limit, R.color.color_heart_rest)
    }
}
