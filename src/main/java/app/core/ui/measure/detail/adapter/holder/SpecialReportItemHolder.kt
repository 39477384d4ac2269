package app.core.ui.measure.detail.adapter.holder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.base.ui.ext.font
import app.base.ui.ext.formatValue
import app.base.ui.ext.normalTextColor
import app.scale.core.report.model.ReportItem
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import org.jetbrains.anko.dip
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * A cell of an indicator the user set up: its value in black (it has no standard to be
 * coloured by) and its name; it does not open.
 */
class SpecialReportItemHolder(themeColor: Int) : BaseViewHolder<ReportItem>() {
    lateinit var valueTv: TextView
    lateinit var nameTv: TextView

    override fun createView(context: Context): View = context.verticalLayout {
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, dip(15), 0, dip(15))
        valueTv = textView { gravity = Gravity.CENTER_HORIZONTAL }
        nameTv = textView {
            font(13f, context.normalTextColor)
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    override fun initData(data: ReportItem, index: Int) {
        valueTv.formatValue(if (data.isMeasured) data.valueText else "--", 18, Color.BLACK, data.unit, 10)
        nameTv.text = data.title
    }
}
