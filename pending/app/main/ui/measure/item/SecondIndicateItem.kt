/*
 * Binds one IndicatorData entry into a list row that shows a name, an icon, a value with its unit,
 * a comparison line, a colored mark badge and an expand arrow. createView inflates the layout and
 * stores its child views in the lateinit fields, so it must run before bindData, which writes to
 * them. bindData picks the displayed value and color from the data's type and hasValue.
 * onItemClick asks the shared IndicateGridLayoutManager to expand the row.
 */
package app.main.ui.measure.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager

import org.jetbrains.anko.OooO0oo
import org.jetbrains.anko.runcoboOruncobo0OOo

import com.dravanex.runcobo.R

import app.main.theme.style.noValueColor
import app.main.theme.style.setValueWithUnit
import app.main.ui.adapter.ListAdapterItem
import app.main.ui.body.calc.BodyShapeCalc
import app.main.ui.body.indicator.IndicatorData
import app.main.ui.units.toDisplayUnit
import app.main.ui.units.toDisplayValue
import app.main.ui.util.common.log.SourceLog
import app.main.ui.util.common.text.formatText

/**
 * The grid layout manager is used both to count items for the divider check and to expand a
 * clicked entry.
 */
class SecondIndicateItem(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : ListAdapterItem<IndicatorData>() {
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var desTV: TextView
    lateinit var icon: ImageView
    lateinit var markTv: TextView
    lateinit var arrow: ImageView
    lateinit var line: View

    /**
     * Inflates with a null parent and fills the fields that bindData writes to; binding before
     * this call would throw, because the fields are lateinit.
     */
    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item, null)
        nameTv = view.findViewById(R.id.item_second_measure_name)
        valueTv = view.findViewById(R.id.item_second_measure_value)
        desTV = view.findViewById(R.id.item_second_measure_des)
        markTv = view.findViewById(R.id.item_second_measure_mark)
        icon = view.findViewById(R.id.item_second_measure_icon)
        arrow = view.findViewById(R.id.item_second_measure_arrow)
        line = view.findViewById(R.id.item_second_measure_line)
        return view
    }


    override fun bindData(data: IndicatorData, index: Int) {
        // A color of 0 counts as unset and falls back to the no-value color; the empty unit and
        // the "--" value stay whenever no branch below replaces them.
        var color = if (data.color != 0) data.color else noValueColor(getContext())
        var unit = ""
        var value = "--"
        if (data.hasValue) {
            when (data.type) {
                0 -> {
                    // Type 0 shows a level name instead of a number and indexes the list with the
                    // truncated value, so 2.7 shows entry 2; a value outside the list's range
                    // throws.
                    value = BodyShapeCalc.levelNames(getContext())[data.value.toInt()]
                }
                2, 3 -> {
                    // For types 2 and 3 a zero value counts as missing: the value stays "--" and
                    // the color switches to the no-value color.
                    if (data.value != 0f) {
                        unit = data.unit.toDisplayUnit(getContext())
                        // valueFormat 1 truncates to an integer string, so 63.8 becomes "63"; any
                        // other format goes through toDisplayValue with the converted unit.
                        value = if (data.valueFormat == 1) {
                            data.value.toInt().toString()
                        } else {
                            data.value.toDisplayValue(unit, data.type, getContext())
                        }
                    } else {
                        color = noValueColor(getContext())
                    }
                }
                else -> {
                    unit = data.unit.toDisplayUnit(getContext())
                    value = if (data.valueFormat == 1) {
                        data.value.toInt().toString()
                    } else {
                        data.value.toDisplayValue(unit, data.type, getContext())
                    }
                }
            }
        } else {
            color = noValueColor(getContext())
        }
        // Type 0 rows use text size 17 and also adjust nameTv; every other type uses 18.
        val textSize = if (data.type == 0) {
            nameTv.OooO0oo(getContext().runcoboOruncobo0OOo(3))
            17
        } else {
            18
        }
        // no separate unit label for stone
        if (unit == "st") {
            value.let { valueTv.setValueWithUnit(it, textSize, color, "", 10) }
        } else {
            value.let { valueTv.setValueWithUnit(it, textSize, color, unit, 10) }
        }

        nameTv.text = data.name
        icon.setImageResource(data.iconRes)
        // The divider is hidden when the index equals the layout manager's item count; the
        // expansion check at the end of bindData runs later and sets the divider's visibility
        // again.
        if (index == gridLayoutManager.items.count()) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }

        // Type 13 uses the older/younger wording and all other types use more/less; the chosen
        // string is then formatted with the compare value.
        val compareTxt = if (data.isMore) {
            if (data.type == 13) {
                getContext().resources.getString(R.string.measure_compareAge_old)
            } else {
                getContext().resources.getString(R.string.measure_compare_more)
            }

        } else {
            if (data.type == 13) {
                getContext().resources.getString(R.string.measure_compareAge_young)
            } else {
                getContext().resources.getString(R.string.measure_compare_less)
            }
        }
        desTV.text = compareTxt.formatText(data.formatCompareValue(data.compareValue, getContext()))
        SourceLog.log("SecondIndicateAdapter", "${data.name};${data.compareValue}")
        // A compare value of exactly 0 hides the description, even though its text has already
        // been set.
        if (data.compareValue == 0f) {
            desTV.visibility = View.GONE
        } else {
            desTV.visibility = View.VISIBLE
        }
        markTv.setTextColor(color)
        // A new rounded outline is built on each bind, so the badge border uses the same color as
        // the value text.
        val bgShape = GradientDrawable()
        bgShape.cornerRadius = getContext().runcoboOruncobo0OOo(13).toFloat()
        bgShape.setStroke(getContext().runcoboOruncobo0OOo(1), color)
        markTv.background = bgShape
        // For type 0 the mark text is filled from the level names, but the badge stays hidden.
        if (data.type == 0) {
            markTv.text = BodyShapeCalc.levelNames(getContext())[data.level]
            markTv.visibility = View.GONE
        } else {
            markTv.visibility = View.VISIBLE
            markTv.text = data.mark
        }
        // Expanded rows hide the divider and select the arrow; collapsed rows show the divider and
        // deselect the arrow.
        if (data.isExpanded) {
            line.visibility = View.GONE
            arrow.setSelected(true)
        } else {
            line.visibility = View.VISIBLE
            arrow.setSelected(false)
        }
    }

    override fun onItemClick(data: IndicatorData, index: Int) {
        // Only entries with click type 0 that are not locked expand; any other click does nothing
        // here.
        if (data.clickType == 0 && !data.isLocked) {
            gridLayoutManager.expandItem(data)
        }

    }
}
