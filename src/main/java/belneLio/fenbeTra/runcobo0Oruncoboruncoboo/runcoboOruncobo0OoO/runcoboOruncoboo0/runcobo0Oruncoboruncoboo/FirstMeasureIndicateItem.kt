/*
 * Binds one report indicator into a grid cell. createView inflates the layout and caches its child
 * views in lateinit fields, so it must run before initData. initData turns a ReportItem into value
 * text, unit, color and text size, then sets the arrow and separator line from the item's
 * highlight, expanded and custom flags. Separator visibility compares the position with the list
 * held by the shared IndicateGridLayoutManager, and clicks go back to that same manager to select
 * an item.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.ui.ext.formatValue
import app.base.ui.ext.titleColor
import app.core.main.report.bodyshape.BodyShapeCalc
import app.module.common.units.UnitUtils
import app.scale.core.report.model.ReportItem
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding

/**
 * 测量指标列表项的provider
 */
class FirstMeasureIndicateItem(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : BaseViewHolder<ReportItem>() {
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

    /**
     * The value color is settled in steps, and later steps win: the item's own color if nonzero,
     * the title color when unmeasured, black for customType 1, and the highlight color last.
     */
    override fun initData(data: ReportItem, index: Int) {
        //处理测量后的自定义显示的颜色和值
        var valueColor = if (data.color != 0) {
            data.color
        } else {
            //默认配色
            this.context.titleColor
        }

        val (valueText, unitText) = if (data.isMeasured) {
            //已测量
            if ((data.type == 2 || data.type == 3) && data.value == 0f) {
                //类型 2、3 的值为 0 时显示 --
                "--" to ""
            } else {
                // Type 0 shows a level name instead of a number: a value of 2.0 becomes index 2 of
                // the list from BodyShapeCalc.levelNames, with no unit.
                if (data.type == 0) {
                    BodyShapeCalc.levelNames(this.context)[data.value.toInt()] to ""
                } else {
                    //单位
                    val unit = UnitUtils.normalizeUnit(data.unit, this.context)
                    //值
                    if (data.valueType == 1) {
                        //整数
                        data.value.toInt().toString() to unit
                    } else {
                        // Any valueType other than 1 is formatted by UnitUtils from the normalized
                        // unit and type; valueType 1 above truncates, so 62.8 shows as 62.
                        UnitUtils.formatWeightForDataType(data.value, unit, data.type, this.context) to unit
                    }
                }
            }
        } else {
            //未测量 显示 -- 默认颜色
            valueColor = this.context.titleColor
            "--" to ""
        }

        val textSize :Int
        if (data.type == 0){
            nameTv.topPadding = context.dip(3)
            textSize = 17
        }else{
            textSize = 18
        }
        //自定义指示灯的数值为黑色
        if(data.customType==1){
            valueColor = context.resources.getColor(R.color.black)
        }
        // Highlighted items hide the arrow with INVISIBLE, which keeps its layout space, and take
        // the highlight color.
        if(data.isHighlighted){
            arrow.visibility = View.INVISIBLE
            valueColor = ContextCompat.getColor(this.context, R.color.color_FF88CC5A)
        }else {
            arrow.visibility = View.VISIBLE
        }

        // When the unit equals the system_weight_stlb string, no unit suffix is passed to
        // formatValue.
        if(unitText ==this.context.getString(R.string.system_weight_stlb)){
            valueTv.formatValue(valueText, textSize, valueColor, "", 10)
        }else {
            valueTv.formatValue(valueText, textSize, valueColor, unitText, 10)
        }

        nameTv.text = data.title
        icon.setImageResource(data.iconRes)

        // The separator is hidden when the index equals the size of the manager's indicateList,
        // and also while the item is expanded; the arrow's selected state follows the expanded
        // flag.
        line.apply {
            if (index == gridLayoutManager.indicateList.size){
                visibility = View.GONE
            } else{
                visibility = View.VISIBLE
            }

            if(data.isExpanded){
                visibility = View.GONE
                arrow.isSelected = true
            }else{
                visibility = if (index == gridLayoutManager.indicateList.size) View.GONE else View.VISIBLE
                arrow.isSelected = false
            }

            // customType 1 hides the arrow even when the item is not highlighted.
            if(data.customType==1){
                arrow.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only items with customType 0 that are not highlighted go to the manager, so clicking a
     * custom item or the highlighted one does nothing.
     */
    override fun onItemClick(data: ReportItem, index: Int) {
        if ( data.customType==0){
            if (!data.isHighlighted)
                gridLayoutManager.onItemSelected(data)
        }
    }
}
