/*
 * Renders one indicator cell in a grid of measurement results, turning an IndicateItem's numeric
 * value into display text, unit and colour. createView inflates the cell layout and caches its
 * child views in lateinit fields, so it must run before bind, which reads those fields. bind picks
 * the value text by valueType and valueFormat, then styles the value, label, icon, divider and
 * arrow. bindSelection hands eligible items to the shared IndicateGridLayoutManager for selection.
 */
package app.core.measure.view.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R

import org.jetbrains.anko.OooOO0
import org.jetbrains.anko.OooOOOO

import app.core.measure.base.BaseHolder
import app.core.measure.model.calc.BodyShapeCalc
import app.core.measure.format.WeightFormatter
import app.core.measure.model.indicate.IndicateItem
import app.core.util.indicate.IndicateHelper

class FirstMeasureIndicateHolder(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : BaseHolder<IndicateItem>() {
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var line: View
    lateinit var arrow: ImageView

    override fun bind(itemData: IndicateItem, position: Int) {
        // A zero item colour means none is set, so the helper's default colour is used; items
        // without data are reset to that default further down.
        var color = if (itemData.color != 0) itemData.color else IndicateHelper.defaultColor(context)
        // Stays "--" with an empty unit when there is no data or, for types 2 and 3, when the
        // value is exactly zero.
        var value = "--"
        var unit = ""

        if (itemData.hasData) {
            if (itemData.valueType == 2 || itemData.valueType == 3) {
                if (itemData.value == 0f) {
                    // 无数据 --
                } else {
                    unit = WeightFormatter.getUnitName(itemData.unit, context)
                    value = if (itemData.valueFormat == 1) {
                        // valueFormat 1 shows the value truncated toward zero, e.g. 62.8 becomes
                        // "62", with the unit kept separate.
                        itemData.value.toInt().toString()
                    } else {
                        WeightFormatter.formatValue(itemData.value, unit, itemData.valueType, context)
                    }
                }
            } else {
                if (itemData.valueType == 0) {
                    // Type 0 values are indexes into the level name list, e.g. 2.0 selects the
                    // third name; an index outside the list throws.
                    value = BodyShapeCalc.levelNames(context)[itemData.value.toInt()]
                } else {
                    unit = WeightFormatter.getUnitName(itemData.unit, context)
                    value = if (itemData.valueFormat == 1) {
                        itemData.value.toInt().toString()
                    } else {
                        WeightFormatter.formatValue(itemData.value, unit, itemData.valueType, context)
                    }
                }
            }
        } else {
            color = IndicateHelper.defaultColor(context)
        }


        // text size of the value
        val fontSize = if (itemData.valueType == 0) {
            // Only type 0 cells get this extra call on the label, and their value text is one size
            // smaller (17 instead of 18).
            OooOO0.OooO0oo(nameTv, OooOOOO.runcoboOruncobo0OOo(context, 3))
            17
        } else {
            18
        }
        // When the unit equals the system_weight_stlb string, the value is passed with an empty
        // unit instead of that unit name.
        if (unit == context.getString(R.string.system_weight_stlb)) {
            IndicateHelper.setValue(valueTv, value, fontSize, color, "", 10)
        } else {
            IndicateHelper.setValue(valueTv, value, fontSize, color, unit, 10)
        }

        nameTv.text = itemData.name
        icon.setImageResource(itemData.iconRes)


        if (position==(gridLayoutManager.getItems().size)){
            line.visibility=View.GONE
        }else{
            line.visibility=View.VISIBLE
        }
        // Expanded items hide the divider and mark the arrow selected; this runs after the
        // position check, so it sets the divider's final visibility.
        if (itemData.isExpanded) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }

    }

    override fun bindSelection(itemData: IndicateItem, position: Int) {
        // Only items with selectState 0 that are not locked are forwarded; all others are ignored.
        if (itemData.selectState==0&&!itemData.isLocked)
            gridLayoutManager.selectItem(itemData)

    }

    override fun createView(context: Context): View {
        // Inflated with a null parent, so the root view's layout params from XML are not applied
        // here.
        val v = LayoutInflater.from(context).inflate(com.dravanex.runcobo.R.layout.first_measure_indicate_item, null)
        nameTv = v.findViewById(R.id.item_first_measure_name)
        valueTv = v.findViewById(R.id.item_first_measure_value)
        icon = v.findViewById(R.id.item_first_measure_icon)
        arrow = v.findViewById(R.id.item_first_measure_arrow)
        line=v.findViewById(R.id.item_first_measure_line)

        return v
    }

}
