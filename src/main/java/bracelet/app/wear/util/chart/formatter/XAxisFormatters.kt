package bracelet.app.wear.util.chart.formatter

import android.content.Context
import app.main.core.ui.chart.formatter.DateAxisFormatter
import com.app.module.wrist.chart.formatter.WristAxisValueFormatter
import com.github.mikephil.charting.components.AxisBase
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.Date

/** The Day tab's axis: each bar (x its place in the list) labelled by its day, as DateAxisFormatter labels dates. */
class DailyXAxisFormatter(context: Context, list: ArrayList<WristDataModel>) : DateAxisFormatter(context, null, 0) {
    init {
        setDates(list.map { Date(it.dayTimeStamp) }.toTypedArray())
    }

    /** Left of the first bar there is no day. */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
        if (value < 0) "" else super.getFormattedValue(value, axis)
}

/** The Week and Month tabs' rows name their days in dateRange, which WristAxisValueFormatter reads. */
typealias WeeklyXAxisFormatter = WristAxisValueFormatter

typealias MonthlyXAxisFormatter = WristAxisValueFormatter
