package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.measure.adapter.ItemProvider
import app.core.measure.indicator.formatValue
import app.core.measure.indicator.toUnitText
import app.core.measure.model.indicator.IndicatorData
import app.core.widget.text.defaultValueColor
import app.core.widget.text.setValueText
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R
import compat.core.content.ColorCompat
import org.jetbrains.anko.OooOO0
import org.jetbrains.anko.OooOOOO

/**
 * 测量指标列表项的provider
 */
class FirstMeasureIndicateItem(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : ItemProvider<IndicatorData>() {
    /**
     * Assigned in createView; bindData before that throws.
     */
    lateinit var valueTv: TextView
    lateinit var nameTv: TextView
    lateinit var icon: ImageView
    lateinit var line: View
    lateinit var arrow: ImageView
    override fun createView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null).apply {
            nameTv = findViewById(R.id.item_first_measure_name)
            valueTv = findViewById(R.id.item_first_measure_value)
            icon = findViewById(R.id.item_first_measure_icon)
            arrow = findViewById(R.id.item_first_measure_arrow)
            line = findViewById(R.id.item_first_measure_line)
        }
    }

    override fun bindData(data: IndicatorData, index: Int) {
        //处理测量后的自定义显示的颜色和值
        var valueColor = if (data.color != 0) {
            data.color
        } else {
            //默认配色
            defaultValueColor(this.context)
        }

        val (valueText, unitText) = if (data.isMeasured) {
            //已测量
            if ((data.type == 2 || data.type == 3) && data.value == 0f) {
                //类型 2、3 的值为 0 时显示 --
                "--" to ""
            } else {
                if (data.type == 0) {
                    // The value is used as an index into the level names, so it must fall inside
                    // that list, or indexing throws; 2.7 truncates to 2.
                    BodyShapeCalc.levelNames(this.context)[data.value.toInt()] to ""
                } else {
                    //单位
                    val unit = data.unit.toUnitText(this.context)
                    //值
                    if (data.valueType == 1) {
                        //整数
                        data.value.toInt().toString() to unit
                    } else {
                        formatValue(data.value, unit, data.type, this.context) to unit
                    }
                }
            }
        } else {
            //未测量 显示 -- 默认颜色
            valueColor = defaultValueColor(this.context)
            "--" to ""
        }

        val textSize :Int
        if (data.type == 0){
            OooOO0.OooO0oo(nameTv, OooOOOO.runcoboOruncobo0OOo(context, 3))
            textSize = 17
        }else{
            textSize = 18
        }
        //自定义指示灯的数值为黑色
        if(data.customType==1){
            // Applies to unmeasured items too, since it overrides the default color chosen above.
            valueColor = context.resources.getColor(R.color.black)
        }
        // Runs after the custom-type black, so a highlighted item always shows this color and no
        // arrow.
        if(data.isHighlighted){
            arrow.visibility = View.INVISIBLE
            valueColor = ColorCompat.getColor(this.context, R.color.color_FF88CC5A)
        }else {
            arrow.visibility = View.VISIBLE
        }

        // For this weight unit an empty unit is passed, so no unit text is appended after the
        // value.
        if(unitText ==this.context.getString(R.string.system_weight_stlb)){
            valueTv.setValueText(valueText, textSize, valueColor, "", 10)
        }else {
            valueTv.setValueText(valueText, textSize, valueColor, unitText, 10)
        }

        nameTv.text = data.name
        icon.setImageResource(data.iconRes)

        line.apply {
            if (index == gridLayoutManager.dataList.size){
                visibility = View.GONE
            } else{
                visibility = View.VISIBLE
            }

            if(data.isExpanded){
                visibility = View.GONE
                arrow.isSelected = true
            }else{
                visibility = View.VISIBLE
                arrow.isSelected = false
            }

            // Runs last, so custom indicators never show the arrow, even when not highlighted.
            if(data.customType==1){
                arrow.visibility = View.INVISIBLE
            }
        }
    }

    override fun onItemClick(data: IndicatorData, index: Int) {
        // Only non-custom, non-highlighted indicators forward the click, so clicking an already
        // highlighted item does nothing.
        if ( data.customType==0){
            if (!data.isHighlighted)
                gridLayoutManager.onIndicatorClick(data)
        }
    }
}
