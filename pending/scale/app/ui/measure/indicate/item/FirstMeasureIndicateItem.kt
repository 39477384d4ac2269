/*
 * Binds one body-measurement indicator to a grid cell that shows its icon, name, formatted value
 * with unit, a divider line and an expand arrow. createView inflates the layout and caches its
 * child views, which bindData then fills from an IndicatorData for each position. A click hands
 * the item to the shared IndicateGridLayoutManager, which expands it.
 */
package scale.app.ui.measure.indicate.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R
import org.jetbrains.anko.OooO0oo
import org.jetbrains.anko.runcoboOruncobo0OOo
import scale.app.ui.adapter.BaseAdapterItem
import scale.app.ui.data.calc.BodyShapeCalc
import scale.app.ui.data.indicator.IndicatorData
import scale.app.ui.measure.MeasureFormatter
import scale.app.util.text.TextStyleUtils

class FirstMeasureIndicateItem(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) :
    BaseAdapterItem<IndicatorData>() {

    /**
     * These views are set only in createView, so bindData must run after it or lateinit access
     * throws.
     */
    lateinit var valueTv: TextView
    lateinit var nameTv: TextView
    lateinit var icon: ImageView
    lateinit var line: View
    lateinit var arrow: ImageView

    override fun createView(context: Context): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)
        nameTv = itemView.findViewById(R.id.item_first_measure_name) as TextView
        valueTv = itemView.findViewById(R.id.item_first_measure_value) as TextView
        icon = itemView.findViewById(R.id.item_first_measure_icon) as ImageView
        arrow = itemView.findViewById(R.id.item_first_measure_arrow) as ImageView
        line = itemView.findViewById(R.id.item_first_measure_line)
        return itemView
    }

    override fun bindData(data: IndicatorData, position: Int) {

        var size = 18
        var unit = ""
        var valueStr = "--"
        // A color of 0 means none was set, so the theme's default text color is used.
        var color = if (data.color != 0) data.color else TextStyleUtils.getDefaultTextColor(context)

        if (!data.hasValue) {
            color = TextStyleUtils.getDefaultTextColor(context)
        } else {

            // Types 2 and 3 without a value keep "--" in the default color; type 0 shows a level name
            if ((data.type == 2 || data.type == 3) && data.value == 0f) {
                color = TextStyleUtils.getDefaultTextColor(context)
            } else if (data.type == 0) {
                // The value is truncated to a level index, e.g. 2.7f gives levelNames[2]; it must
                // lie within the names array.
                valueStr = BodyShapeCalc.levelNames(context)[data.value.toInt()]
            } else {
                unit = MeasureFormatter.getUnitName(data.unit, context)
                // With displayType 1 the value is truncated without formatting, e.g. 72.9f shows
                // "72".
                valueStr =
                    if (data.displayType == 1) data.value.toInt().toString() else MeasureFormatter.formatValue(data.value, unit, data.type, context)
            }


        }
        if (data.type == 0) {
            nameTv.OooO0oo(context.runcoboOruncobo0OOo(3))
            size = 17
        }
        // For this unit no separate unit suffix is drawn after the value.
        if (unit == context.getString(R.string.system_weight_stlb)) {
            TextStyleUtils.setValueWithUnit(valueTv, valueStr, size, color, "", 10)
        } else
            TextStyleUtils.setValueWithUnit(valueTv, valueStr, size, color, unit, 10)

        nameTv.text = data.name
        icon.setImageResource(data.iconRes)
        if (position == gridLayoutManager.dataList.size) {
            line.visibility = View.GONE
        }else{
            line.visibility = View.VISIBLE
        }

        // The expanded state decides the divider and arrow last, so it sets their final look.
        if (data.isExpanded) {
            line.visibility = View.GONE
            arrow.isSelected = true
        }else{
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }


    }

    override fun onItemClick(data: IndicatorData, position: Int) {
        // Only items with clickMode 0 that are not disabled expand; other clicks do nothing.
        if (data.clickMode == 0 && !data.isDisabled) {
            gridLayoutManager.expandIndicator(data)
        }
    }

}
