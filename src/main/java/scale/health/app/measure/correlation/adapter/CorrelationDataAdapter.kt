/*
 * Shows CorrelationDataModel rows through BaseAdapter, which takes the row type from each item's
 * itemType and builds holders through a factory lambda. That lambda is passed before the adapter
 * exists, so a Holders object is made first and only receives the adapter in init. Holders then
 * creates the adapter's inner holder classes. Picks are kept in selected, keyed by row index.
 * MeasurementHolder reads selected when it binds, to draw the tick, and calls toggle on a tap.
 * toggle updates selected, redraws that row and tells the listener.
 */
package scale.health.app.measure.correlation.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.base.ui.ext.font
import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseAdapter
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView

/**
 * The user's measurements to compare, month by month: the summary row, a row per month and a row
 * per measurement. A tap on a measurement picks it or lets it go; at most two are picked, and the
 * listener hears whether two are (and which, by row).
 */
class CorrelationDataAdapter private constructor(val context: Context, private val themeColor: Int, private val holders: Holders) :
    BaseAdapter<CorrelationDataModel, MeasuredDataModel>(emptyList(), { viewType -> holders.create(viewType) }, { data, _ -> data.itemType }) {

    // The public constructor supplies a fresh Holders, which init then links back to this adapter.
    constructor(context: Context, themeColor: Int) : this(context, themeColor, Holders())

    interface OnDataLoadListener {
        // load is true only when exactly two rows are picked; the map is a copy keyed by row
        // index, so later taps do not change it.
        fun onLoad(load: Boolean, correlationDatas: HashMap<Int, MeasuredDataModel>)
    }

    // While this is null, taps still change selected and redraw the row.
    var onDataLoadListener: OnDataLoadListener? = null

    /** The picked measurements by their row. */
    val selected = HashMap<Int, MeasuredDataModel>()

    // This has to run before any holder is created: Holders.create reads the lateinit adapter,
    // which throws if it has not been set.
    init {
        holders.adapter = this
    }

    // If the row was picked, remove unpicks it. Otherwise it is added, unless two are already
    // picked. Example: with rows 3 and 7 picked, tapping row 9 returns early, with no redraw and
    // no listener call. Tapping row 3 instead unpicks it, and the listener gets false with only
    // row 7.
    private fun toggle(position: Int, md: MeasuredDataModel) {
        if (selected.remove(position) == null) {
            if (selected.size >= 2) return
            selected[position] = md
        }
        notifyItemChanged(position)
        onDataLoadListener?.onLoad(selected.size == 2, HashMap(selected))
    }

    /** Makes the rows' holders once the adapter they belong to is set. */
    private class Holders {
        lateinit var adapter: CorrelationDataAdapter

        /**
         * Every view type other than summary or month gets a measurement row.
         */
        fun create(viewType: Int): BaseViewHolder<CorrelationDataModel> = when (viewType) {
            CorrelationDataModel.TYPE_SUMMARY -> adapter.SummaryHolder()
            CorrelationDataModel.TYPE_MONTH -> adapter.MonthHolder()
            else -> adapter.MeasurementHolder()
        }
    }

    private inner class SummaryHolder : BaseViewHolder<CorrelationDataModel>() {
        lateinit var hintTv: TextView

        /**
         * Views are built in code, and the text view is kept in a lateinit field that initData
         * fills later.
         */
        override fun createView(context: Context): View = context.linearLayout {
            setPadding(dip(15), dip(12), dip(15), dip(12))
            hintTv = textView { font(14f, 0x999999) }
        }

        override fun initData(data: CorrelationDataModel, index: Int) {
            // Every summary row shows the same hint, whatever its data.
            hintTv.text = context.getString(R.string.select_two_data_compare)
        }
    }

    private inner class MonthHolder : BaseViewHolder<CorrelationDataModel>() {
        lateinit var monthTv: TextView

        override fun createView(context: Context): View = context.linearLayout {
            // A light grey band separates each month's rows.
            setBackgroundColor(Color.parseColor("#fff4f4f4"))
            setPadding(dip(15), dip(8), dip(15), dip(8))
            monthTv = textView { font(13f, 0x808080) }
        }

        override fun initData(data: CorrelationDataModel, index: Int) {
            monthTv.text = data.title
        }
    }

    private inner class MeasurementHolder : BaseViewHolder<CorrelationDataModel>() {
        lateinit var dateTv: TextView
        lateinit var weightTv: TextView
        lateinit var bodyFatTv: TextView
        lateinit var checkTv: TextView

        override fun createView(context: Context): View = context.linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(dip(15), dip(12), dip(15), dip(12))
            // The minimum width keeps the tick and circle column the same width, so the other
            // columns line up.
            checkTv = textView { font(16f, 0x333333); minWidth = dip(28) }
            dateTv = textView { font(14f, 0x333333) }
            weightTv = textView { font(14f, 0x333333); gravity = Gravity.END }
            bodyFatTv = textView { font(14f, 0x999999); gravity = Gravity.END }
            // A zero width with weight 1 splits the space left after the check column equally
            // among date, weight and body fat.
            listOf(dateTv, weightTv, bodyFatTv).forEach {
                it.layoutParams = android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            }
        }

        override fun initData(data: CorrelationDataModel, index: Int) {
            val md = data.measuredData
            dateTv.text = DateUtils.formatDateWithPattern(md.date, DateUtils.SLASH_DATE_TIME_PATTERN)
            // A missing weight is formatted as 0.
            weightTv.text = UnitUtils.formatWeightWithSuffix(md.weight ?: 0f, context)
            val bodyFat = md.bodyfat ?: 0f
            // Body fat that is missing or not above zero shows "--"; otherwise it is shown with
            // one decimal and a percent sign.
            bodyFatTv.text = if (bodyFat > 0f) NumberUtils.formatOneDecimalText(bodyFat) + "%" else "--"
            // Whether the row is picked is looked up by row index, as toggle stores it.
            val picked = selected.containsKey(index)
            checkTv.text = if (picked) "\u2713" else "\u25CB"
            // A picked row shows a tick in the theme colour; an unpicked row shows a grey circle.
            checkTv.setTextColor(if (picked) themeColor else Color.GRAY)
        }

        override fun onItemClick(data: CorrelationDataModel, index: Int) {
            // A tap picks or unpicks this row's measurement through toggle.
            toggle(index, data.measuredData)
        }
    }
}
