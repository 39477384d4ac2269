package module.data.ui.view.chart.friend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.ui.index.model.item.IndexRlyItem
import app.main.ui.index.view.adapter.holder.IndexRlyHolder
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.HolderAdapter
import app.core.module.chart.converter.ChartDataConverter
import app.core.module.feature.chart.formatter.DayAxisValueFormatter
import app.core.module.chart.model.display.ChartDisplayModel
import app.core.module.data.chart.ChartDataModel
import app.main.module.chart.helper.ChartDateHelper
import com.app.base.common.utils.date.DateUtils
import app.main.module.chart.model.entity.DateType
import app.core.data.repository.measure.MeasuredDataRepository
import app.ui.kit.widget.dialog.index.IndexDialog
import com.torravel.foreign.base.BaseApplication
import com.dravanex.runcobo.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.service.widget.chart.ChartView
import core.base.common.data.model.chart.ChartEntry
import java.util.Date

/**
 * A family member's trend chart over the week, month or year up to now (the buttons above it,
 * the week first): one line per value over their measurements of that period, x the measurement's
 * place among them, labelled by its day (DayAxisValueFormatter). Records without the value are left out of its line.
 * Below it one line's trend (ChartView, the first until a tap on it picks another from IndexDialog)
 * scrolls the period shown out when another is chosen. Above the trend a strip of the lines'
 * icons (IndexRlyHolder) marks the trend's line; a tap on one picks it as IndexDialog does.
 */
abstract class FriendChartFragment : Fragment() {
    protected val smart: Boolean get() = requireArguments().getBoolean(KEY_SMART)
    protected val userId: Long get() = requireArguments().getLong(KEY_USER_ID)

    /** The lines the chart draws: a label and how a record gives its value. */
    protected abstract fun lines(): List<Pair<String, (MeasuredDataModel) -> Float?>>

    /** The unit of a line's values. */
    protected open fun unit(label: String): String = "%"

    lateinit var chart: LineChart
    lateinit var trend: ChartView
    lateinit var strip: RecyclerView

    /** The place in shown of the line the trend draws. */
    var trendIndex = 0
        private set

    /** The period shown. */
    var dateType = DateType.WEEK
        private set

    /** The lines of the period shown, as the chart draws them. */
    var shown: List<ChartDisplayModel> = emptyList()
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        chart = LineChart(context)
        chart.setNoDataText(getString(R.string.noSummary_notice))
        chart.setBackgroundColor(Color.WHITE)
        trend = ChartView(context)
        trend.setOnClickListener { showIndexDialog() }
        strip = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
        val periods = LinearLayout(context)
        DateType.values().forEach { type ->
            periods.addView(Button(context).apply {
                setText(type.nameResId)
                tag = type
                setOnClickListener { show(type) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        show(dateType)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(periods)
            addView(chart, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(strip, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(trend, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** Draws the lines of the period of type that ends now. */
    fun show(type: DateType) {
        val direction = type.ordinal.compareTo(dateType.ordinal)
        dateType = type
        val end = Date()
        val start = ChartDateHelper.shiftDate(DateUtils.truncateToDay(end), type, -1)
        val records = MeasuredDataRepository.queryByUserId(userId)
            .filter { (it.timeStamp ?: 0L) in start.time..end.time }.sortedBy { it.timeStamp ?: 0L }
        val converter = ChartDataConverter()
        shown = lines().mapNotNull { (label, value) ->
            val points = records.mapNotNull { record -> value(record)?.takeIf { it > 0 }?.let { record.date to it } }
            if (points.isEmpty()) null else converter.convert(ChartDataModel(label, unit(label),
                points.map { it.first }.toTypedArray(), points.map { it.second }.toFloatArray(), type.ordinal, start, end))
        }
        // x is the record's place among the period's records, labelled by its day (month numbers for the year)
        val dates = records.map { it.date }.toTypedArray()
        val sets = shown.map { line ->
            LineDataSet(line.values.indices.map { i -> Entry(dates.indexOf(line.dates[i]).toFloat(), line.values[i]) }, line.title)
        }
        chart.xAxis.setGranularity(1f)
        chart.xAxis.setValueFormatter(DayAxisValueFormatter(requireContext(), chart, type.ordinal).apply {
            setDates(dates)
            if (dates.isNotEmpty()) { setMinIndex(0); setMaxIndex(dates.size - 1) }
        })
        chart.data = if (sets.isEmpty()) null else LineData(sets)
        chart.invalidate()
        val entries = (shown.getOrNull(trendIndex) ?: shown.firstOrNull())?.let { line -> line.values.indices.map { i -> ChartEntry(ChartDateHelper.getPeriodIndex(line.startTime, line.dates[i], type).toFloat(), line.values[i]) } }.orEmpty()
        val slots = ChartDateHelper.getPeriodIndex(start, end, type) + 1
        showStrip()
        if (direction == 0) trend.setEntries(entries, slots) else trend.scrollPage(direction) { trend.setEntries(entries, slots) }
    }

    /** The lines shown as a strip of icons, the trend's marked; the one tapped is drawn by the trend. */
    private fun showStrip() {
        val themeColor = (requireActivity().application as BaseApplication).themeColor
        strip.adapter = HolderAdapter(shown.mapIndexed { i, line -> IndexRlyItem(R.drawable.report_scale_indicator, i, line.title) }) {
            IndexRlyHolder(requireContext(), themeColor, object : IndexRlyHolder.ConverterListener {
                override fun bind(data: IndexRlyItem, index: Int) {}
                override fun indexOf(index: Int): Int = trendIndex
            }).apply { onClickListener = { data, _ -> trendIndex = data.index; show(dateType) } }
        }
    }

    /** Lists the lines shown, the trend's marked; the one tapped is drawn by the trend. */
    fun showIndexDialog() {
        if (shown.isEmpty()) return
        IndexDialog(requireContext(), Array(shown.size) { R.drawable.report_scale_indicator }, shown.map { it.title }.toTypedArray()).apply {
            setupList((requireActivity().application as BaseApplication).themeColor, trendIndex)
            onIndexClickListener = { index -> trendIndex = index; show(dateType) }
            showAsDropDown(trend)
        }
    }

}

private const val KEY_SMART = "key_smart"
private const val KEY_USER_ID = "key_user_id"

private fun <T : FriendChartFragment> T.withArgs(smart: Boolean, userId: Long): T = apply {
    arguments = Bundle().apply {
        putBoolean(KEY_SMART, smart)
        putLong(KEY_USER_ID, userId)
    }
}

/** The weight line; with a smart chart the body fat line beside it. */
class WeightChartFragment : FriendChartFragment() {
    override fun lines(): List<Pair<String, (MeasuredDataModel) -> Float?>> {
        val weight: Pair<String, (MeasuredDataModel) -> Float?> = getString(R.string.weight) to { m: MeasuredDataModel -> m.weight }
        return if (smart) listOf(weight, getString(R.string.bodyfat) to { m: MeasuredDataModel -> m.bodyfat }) else listOf(weight)
    }

    /** Weights are kept in kg. */
    override fun unit(label: String): String = if (label == getString(R.string.weight)) "kg" else "%"

    companion object {
        fun newInstance(smart: Boolean, userId: Long) = WeightChartFragment().withArgs(smart, userId)
    }
}

/** The body fat line; with a smart chart the muscle line beside it. */
class BodyChartFragment : FriendChartFragment() {
    override fun lines(): List<Pair<String, (MeasuredDataModel) -> Float?>> {
        val bodyfat: Pair<String, (MeasuredDataModel) -> Float?> = getString(R.string.bodyfat) to { m: MeasuredDataModel -> m.bodyfat }
        return if (smart) listOf(bodyfat, getString(R.string.muscle) to { m: MeasuredDataModel -> m.muscle }) else listOf(bodyfat)
    }

    companion object {
        fun newInstance(smart: Boolean, userId: Long) = BodyChartFragment().withArgs(smart, userId)
    }
}
