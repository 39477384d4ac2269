/*
 * Builds one grid cell that shows a measured value above its name, then fills it from a
 * MeasureItem. createView must run before bind, because bind writes into the lateinit text views
 * that createView assigns. bind picks the value text, unit, size and colour. A click is passed to
 * the grid layout manager's selection only when the item allows it.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import app.main.measure.base.ItemHolder
import app.main.measure.data.calc.BodyShapeCalc
import app.main.measure.data.model.MeasureItem
import app.main.measure.util.nextViewId
import app.main.measure.view.formatUnit
import app.main.measure.view.formatValue
import app.main.util.ui.defaultValueColor
import app.main.util.ui.secondaryTextColor
import app.main.util.ui.setTextStyle
import app.main.util.ui.setValueText
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R

import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView

/**
 * themeColor is the colour of the value text. gridLayoutManager receives the item on a permitted
 * click.
 */
class BodyShapeHolder(val themeColor :Int, val gridLayoutManager: IndicateGridLayoutManager): ItemHolder<MeasureItem>(){
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView

    override fun createView(context: Context): RelativeLayout = with(context){
        relativeLayout{
            layoutParams = ViewGroup.LayoutParams(matchParent, dip(81))
            org.jetbrains.anko.OooOO0.runcoboo00O0oO0(this, dip(3))
            // The value view is built first and given a fresh id, so that below(valueTv) on the
            // name view can refer to it.
            valueTv = textView{
                id = nextViewId()
                setTextStyle(19f, themeColor)
                setLineSpacing(0f, 0.7f)
                minHeight = dip(23)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams{
                centerHorizontally()
                topMargin = dip(15)
            }
            nameTv = textView{
                setTextStyle(13f, context.secondaryTextColor())
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams{
                centerHorizontally()
                topMargin = dip(3)
                below(valueTv)
            }
        }
    }

    override fun bind(data: MeasureItem, index: Int) {
        // The colour starts as the item's own colour when it is non-zero, or the default
        // otherwise. Later steps may replace it, and the last assignment wins.
        var valueT = if (data.color != 0) data.color else context.defaultValueColor()
        var unit = ""
        var valueStr = "--"
        if( data.hasValue){
            // types 2 and 3 without a value keep the placeholder text
            if((data.type != 2 && data.type != 3) || data.value != 0f){
                if(data.type == 0) {
                    // For type 0 the value is an index into the level names, truncated toward
                    // zero: 2.7 selects the third name.
                    valueStr = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                } else{
                    unit = formatUnit(data.unit, context)
                    // With valueFormat 1 the value is truncated and shown without formatValue, so
                    // 63.8 shows as "63".
                    valueStr = if(data.valueFormat == 1)  data.value.toInt().toString() else formatValue(data.value, unit, data.type, context)
                }
            }else{
                valueT = context.defaultValueColor()
            }
        }else{
            valueT = context.defaultValueColor()
        }
        // Type 0 uses text size 17; every other type uses 20.
        val ts = if (data.type == 0) {
            org.jetbrains.anko.OooOO0.OooO0oo(nameTv, context.dip(3))
            17
        } else 20
        // Status 1 forces black over any colour chosen above.
        if (data.status == 1) valueT = context.resources.getColor(R.color.black)
        // the st:lb unit is shown without a unit suffix
        if(unit == context.getString(R.string.system_weight_stlb)) {
            valueTv.setValueText(valueStr, ts, valueT, "", 12)
        } else {
            valueTv.setValueText(valueStr, ts, valueT, unit, 12)
        }
        nameTv.text = data.name
    }

    override fun onItemClick(data: MeasureItem, index: Int) {
        // Only items with status 0 that are not click-disabled are selected.
        if(data.status == 0 && !data.isClickDisabled){
            gridLayoutManager.selectItem(data)
        }
    }
}
