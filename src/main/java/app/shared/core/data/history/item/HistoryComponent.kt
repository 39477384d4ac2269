/*
 * Draws one measurement as a row in the history list. Its state comes from the host, which must be
 * a NewHistoryActivity or the cast in history throws. Each bind asks that host for select mode,
 * the picked list and the theme colour, so a row shows the host's state as of its last bind. A tap
 * in select mode goes to history.toggle. Otherwise the tap opens the measurement by its localId.
 */
package app.shared.core.data.history.item

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ui.ext.font
import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView

/**
 * A measurement's row of the history (NewHistoryActivity, its context): its time, weight and body
 * fat; picked or not in select mode. A tap picks it in select mode, else opens it.
 */
class HistoryComponent : BaseViewHolder<Any>() {
    lateinit var checkTv: TextView
    lateinit var timeTv: TextView
    lateinit var weightTv: TextView
    lateinit var bodyFatTv: TextView

    private val history: NewHistoryActivity
        get() = context as NewHistoryActivity

    override fun createView(context: Context): View = context.linearLayout {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(dip(15), dip(14), dip(15), dip(14))
        // The check column gets a fixed minimum width so the time, weight and fat columns line up
        // whether it shows a tick or a circle.
        checkTv = textView { font(16f, 0x333333); minWidth = dip(28) }
        timeTv = textView { font(14f, 0x333333) }
        weightTv = textView { font(14f, 0x333333); gravity = Gravity.END }
        bodyFatTv = textView { font(14f, 0x999999); gravity = Gravity.END }
        listOf(timeTv, weightTv, bodyFatTv).forEach {
            // A width of 0 with weight 1 splits the room left after the check column equally among
            // the three text columns.
            it.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }
    }

    override fun initData(data: Any, index: Int) {
        val md = data as MeasuredDataModel
        // Whether the row is picked depends on the selected list's contains, so on how
        // MeasuredDataModel compares.
        val picked = history.getSelectedList().contains(md)
        // GONE, not INVISIBLE, so outside select mode the check column takes no room and the three
        // columns widen.
        checkTv.visibility = if (history.isSelectMode()) View.VISIBLE else View.GONE
        checkTv.text = if (picked) "\u2713" else "\u25CB"
        checkTv.setTextColor(if (picked) history.getThemeColor() else Color.GRAY)
        timeTv.text = DateUtils.formatDateWithPattern(md.date, DateUtils.TIME_PATTERN)
        // A missing weight is formatted as 0.
        weightTv.text = UnitUtils.formatWeightWithSuffix(md.weight ?: 0f, context)
        val bodyFat = md.bodyfat ?: 0f
        // A missing body fat, or one of 0 or below, shows "--" rather than "0%".
        bodyFatTv.text = if (bodyFat > 0f) NumberUtils.formatOneDecimalText(bodyFat) + "%" else "--"
    }

    override fun onItemClick(data: Any, index: Int) {
        if (history.isSelectMode()) history.toggle(data) else history.onPersonClick((data as MeasuredDataModel).localId)
    }
}
