/*
 * Binds one body-measurement indicator into a row view of an indicator grid list and reacts to
 * taps on that row. createView inflates the row and keeps its child views in lateinit fields, so
 * it must run before bindData, which fills them. bindData picks one accent color from the
 * indicator, or a default when the color is zero, the data is invalid, or a type 2 or 3 value is
 * zero. That color drives the value text and the rounded border of the level mark. bindClick hands
 * expansion to the shared grid layout manager, which bindData also reads for the list size.
 */
package app.scale.core.measure.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.scale.core.base.BaseAdapterItem
import app.scale.core.data.calc.BodyShapeCalc
import app.scale.core.data.model.MeasureIndicator
import app.scale.core.measure.ConversionUtil
import app.scale.core.util.common.log.LogUtil
import app.scale.core.util.common.text.StringUtil
import app.scale.ui.util.MeasureViewUtils
import com.torravel.foreign.base.config.FeatureConfig
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R
import org.jetbrains.anko.OooOO0
import org.jetbrains.anko.dip

/**
 * gridLayoutManager is shared with the list: bindData compares the row index with its dataList
 * size, and bindClick calls its toggleExpand.
 */
class CommandWriteChar(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager, val pregnant_flag: Int = 0) : BaseAdapterItem<MeasureIndicator>() {

    /**
     * All views are assigned in createView, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameTv :TextView
    lateinit var valueTv :TextView
    lateinit var desTV :TextView
    lateinit var markTv :TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View



    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item,null)
        nameTv = view.findViewById(R.id.item_second_measure_name)
        valueTv = view.findViewById(R.id.item_second_measure_value)
        desTV = view.findViewById(R.id.item_second_measure_des)
        markTv = view.findViewById(R.id.item_second_measure_mark)
        icon = view.findViewById(R.id.item_second_measure_icon)
        arrow = view.findViewById(R.id.item_second_measure_arrow)
        line = view.findViewById(R.id.item_second_measure_line)
        return view
    }

    /**
     * The value text starts as "--" with no unit and is replaced only for valid data, except type
     * 2 or 3 with a zero value, which keeps "--" and takes the default color.
     */
    override fun bindData(data: MeasureIndicator, i: Int) {
        var color: Int

        // A color of 0 means the indicator brings no color, so the default color is used.
        if (data.color != 0) {
            color = data.color
        } else {
            color = MeasureViewUtils.getDefaultColor(context)
        }
        var value = "--"
        var unit = ""
        if (data.isValid) {
            //类型2、3数值为0时使用默认颜色
            if ((data.type == 2 || data.type == 3) && data.value == 0f){
                color = MeasureViewUtils.getDefaultColor(context)
            }else{
                if (data.type == 0){
                    // For type 0 the value is an index into the level names, so 2.0 shows the
                    // third name; it must lie within that list.
                    value = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                }else {
                    unit = ConversionUtil.getUnitText(data.unit, context)
                    //数值
                    value = if (data.valueType == 1){
                        "${data.value.toInt()}"
                    }else{
                        ConversionUtil.conversionData(data.value, unit, data.type, context)
                    }
                }
            }
        }else{
            color = MeasureViewUtils.getDefaultColor(context)
        }
        // Type 0 rows use a 17 value text size instead of 18.
        var size = 18

        if (data.type == 0){
            size = 17
            OooOO0.OooO0oo(nameTv,context.dip(3))
        }
        var valueColor = color
        if (data.displayMode == 1){
            valueColor = context.resources.getColor(R.color.black)
        }
        // The lock check runs after the displayMode check, so a locked row gets the locked color
        // even in displayMode 1.
        if (data.isLocked){
            arrow.visibility = View.INVISIBLE
            valueColor = ContextCompat.getColor(context, R.color.color_FF88CC5A)
        }else{
            arrow.visibility = View.VISIBLE
        }

        //磅石兼容
        if(unit==context.getString(R.string.system_weight_stlb)){
            MeasureViewUtils.setValueWithUnit(valueTv,value,size,valueColor,"",10)
        }else{
            MeasureViewUtils.setValueWithUnit(valueTv,value,size,valueColor,unit,10)
        }
        nameTv.text = data.name
        icon.setImageResource(data.iconRes)

        // The separator line is hidden only when i equals dataList.size. The expansion check below
        // sets the line visibility again.
        if (i == gridLayoutManager.dataList.size){
            line.visibility = View.GONE
        }else{
            line.visibility = View.VISIBLE
        }

        val des: String

        // Type 13 uses the older and younger wording, and all other types use the more and less
        // wording.
        if(data.isMoreThanOthers){
            if (data.type == 13) {
                des = context.resources.getString(R.string.measure_compareAge_old)
            }else {
                des = context.resources.getString(R.string.measure_compare_more)
            }
        }else{
            if (data.type == 13) {
                des = context.resources.getString(R.string.measure_compareAge_young)
            }else {
                des = context.resources.getString(R.string.measure_compare_less)
            }
        }

        var layoutParams = nameTv.layoutParams as RelativeLayout.LayoutParams
        // With comparison on, the name is no longer vertically centered and the description shows
        // the formatted percent. A percent of exactly 0 hides the description again.
        if (FeatureConfig.isCompareEnabled()) {
            //与他人比较

            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            desTV.visibility = View.VISIBLE
            desTV.text = StringUtil.format(des, data.formatPercent(data.comparePercent, context))
            LogUtil.debug("SecondIndicateAdapter",data.name+";"+ data.comparePercent)

            if (data.comparePercent == 0f){
                desTV.visibility = View.GONE
            }else {
                desTV.visibility = View.VISIBLE
            }
        }else{
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            desTV.visibility = View.GONE
        }
        nameTv.layoutParams = layoutParams
        markTv.setTextColor(color)
        //设置边框背景
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = context.dip(13).toFloat()
        gradientDrawable.setStroke(context.dip(1), color)
        markTv.background = gradientDrawable
        // Type 0 rows, or rows with the feature off, keep the mark hidden, though its text is
        // still set from data.level.
        if (data.type != 0 && FeatureConfig.isLevelMarkEnabled()) {
            markTv.visibility = View.VISIBLE
            markTv.text = data.levelText
        } else {
            markTv.text = BodyShapeCalc.levelNames(context)[data.level]
            markTv.visibility = View.GONE
        }

        // An expanded row hides its separator and marks the arrow selected, and this decides the
        // line's final visibility.
        if (data.isExpanded){
            line.visibility = View.GONE
            arrow.isSelected = true
        }else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }

        //displayMode为1时只显示数值
        if (data.displayMode == 1){

            markTv.visibility = View.GONE
            desTV.visibility = View.GONE
            arrow.visibility = View.INVISIBLE
            layoutParams = valueTv.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = nameTv.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            OooOO0.OooO0o(valueTv, R.color.black)
        }
    }

    /**
     * A tap toggles expansion only for displayMode 0 rows that are not locked. Any other row
     * ignores it.
     */
    override fun bindClick(data: MeasureIndicator, i: Int) {
        if (data.displayMode == 0) {
            if (!data.isLocked){
                gridLayoutManager.toggleExpand(data)
            }
        }
    }
}
