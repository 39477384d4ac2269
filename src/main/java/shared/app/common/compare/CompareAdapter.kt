/*
 * Lays out a table of measurements as one RecyclerView row per line. setData sorts the
 * measurements, picks the indicators worth a row and redraws. Row 0 holds the times and each later
 * row holds one indicator. Each row gets its own BodyFatCompareLayout from the factory, and the
 * row's texts are handed to that layout's bind.
 */
package shared.app.common.compare

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.measure.model.MeasuredDataModel
import shared.app.common.item.layout.BodyFatCompareLayout

/**
 * Measurements side by side, the earliest first: a row of their times, then a row per indicator
 * that one of them holds, each built by bodyFatCompareLayoutFun, with the change from the
 * earliest to the latest.
 */
class CompareAdapter(val bodyFatCompareLayoutFun: () -> BodyFatCompareLayout) :
    RecyclerView.Adapter<CompareAdapter.RowHolder>() {

    private var data: List<MeasuredDataModel> = emptyList()
    private val indicators = ArrayList<Indicator>()

    /** An indicator: its title, its value in a measurement (0 or null when not measured), whether it is a weight, its unit. */
    class Indicator(val title: Int, val value: (MeasuredDataModel) -> Number?, val isWeight: Boolean = false, val unit: String = "")

    fun setData(list: List<MeasuredDataModel>) {
        // A measurement with a null timeStamp sorts as 0, so it comes first.
        data = list.sortedBy { it.timeStamp ?: 0L }
        indicators.clear()
        // The rows keep the order of ALL. An indicator that is 0 or null in every measurement gets
        // no row.
        indicators.addAll(ALL.filter { indicator -> data.any { (indicator.value(it)?.toFloat() ?: 0f) != 0f } })
        notifyDataSetChanged()
    }

    /**
     * With no data there is not even a time row. Otherwise indicator rows sit one position after
     * their index in indicators.
     */
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else indicators.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // A layout holds the views it binds, so each holder needs its own layout.
        val layout = bodyFatCompareLayoutFun()
        return RowHolder(layout, layout.createView(parent.context))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val context = holder.itemView.context
        if (position == 0) {
            // The time row passes a null change, so it gets no change cell.
            holder.layout.bind(context.getString(R.string.time), data.map { DateUtils.formatDateWithPattern(it.date, "MM-dd HH:mm") }, null)
            return
        }
        val indicator = indicators[position - 1]
        val values = data.map { indicator.value(it)?.toFloat() ?: 0f }
        // first() and last() cannot fail here, because rows exist only when data is not empty. For
        // example, weights 72.5, 0 and 70.0 give a diff of -2.5 and the text "-" plus text(2.5).
        // Zeros in the middle are ignored, but a zero at either end gives "--".
        val change = if (values.first() == 0f || values.last() == 0f) "--" else {
            val diff = values.last() - values.first()
            (if (diff > 0f) "+" else if (diff < 0f) "-" else "") + text(context, indicator, Math.abs(diff))
        }
        // A 0 (not measured) shows as "--".
        holder.layout.bind(context.getString(indicator.title), values.map { if (it == 0f) "--" else text(context, indicator, it) }, change)
    }

    /**
     * Weight and bone go through UnitUtils with its weight suffix. Other indicators get one
     * decimal plus their unit, e.g. 23.4%.
     */
    private fun text(context: Context, indicator: Indicator, value: Float): String =
        if (indicator.isWeight) UnitUtils.formatWeightWithSuffix(value, context)
        else NumberUtils.formatOneDecimalText(value) + indicator.unit

    class RowHolder(val layout: BodyFatCompareLayout, view: android.view.View) : RecyclerView.ViewHolder(view)

    companion object {
        val ALL = listOf(
            Indicator(R.string.weight, { it.weight }, isWeight = true),
            Indicator(R.string.bmi, { it.bmi }),
            Indicator(R.string.bodyfat, { it.bodyfat }, unit = "%"),
            Indicator(R.string.subfat, { it.subfat }, unit = "%"),
            Indicator(R.string.visfat, { it.visfat }),
            Indicator(R.string.water, { it.water }, unit = "%"),
            Indicator(R.string.muscle, { it.muscle }, unit = "%"),
            Indicator(R.string.bone, { it.bone }, isWeight = true),
            Indicator(R.string.protein, { it.protein }, unit = "%"),
            Indicator(R.string.bmr, { it.bmr }, unit = "kcal"),
            Indicator(R.string.bodyage, { it.bodyage })
        )
    }
}
