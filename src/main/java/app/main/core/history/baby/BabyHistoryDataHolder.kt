/*
 * Renders one baby measurement record into a history list row showing its date and up to three
 * label/value pairs. createView inflates the row and caches its text views in lateinit fields, so
 * it must run before bindData, which reads them. bindData hides every slot, stores the record and
 * position, collects each non-zero weight, height and head reading, and writes them into slots
 * from the left. Weight text depends on the current weight unit mode, while height and head share
 * the length unit formatting.
 */
package app.main.core.history.baby

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torravel.foreign.measure.model.BabyHistoryData
import com.torravel.foreign.measure.widget.LengthUnitHelper
import com.dravanex.runcobo.R
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils
import com.app.base.common.utils.date.DateUtils
import app.main.core.utils.format.weight.WeightFormatter
import common.lib.core.manager.WeightUnitHelper
import app.scale.core.measure.ble.BleCase
import app.main.core.holder.BaseHistoryHolder

class BabyHistoryDataHolder(val themeColor: Int) : BaseHistoryHolder<BabyHistoryData>() {

    lateinit var dateTv: TextView

    lateinit var leftKeyTv: TextView
    lateinit var midKeyTv: TextView
    lateinit var rightKeyTv: TextView
    lateinit var leftValueTv: TextView
    lateinit var midValueTv: TextView
    lateinit var rightValueTv: TextView

    /**
     * Replaced on every bindData call, so it holds the most recently bound record and its
     * position.
     */
    lateinit var data: BabyHistoryData
    var index = 0
    
    val bleCase  by lazy {
        BleCase()
    }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_baby_history_measure_data, null)
        dateTv  = view.findViewById(R.id.dateTv)
        leftKeyTv  = view.findViewById(R.id.left_key_tv)
        midKeyTv  = view.findViewById(R.id.mid_key_tv)
        rightKeyTv  = view.findViewById(R.id.right_key_tv)
        leftValueTv  = view.findViewById(R.id.left_value_tv)
        midValueTv  = view.findViewById(R.id.mid_value_tv)
        rightValueTv  = view.findViewById(R.id.right_value_tv)
        return view
    }

    override fun bindData(data: BabyHistoryData, index: Int) {
        // The holder can be bound again, so every slot is hidden first; otherwise a record with
        // fewer readings would leave a slot from the previous record visible.
        leftKeyTv.visibility = View.GONE
        midKeyTv.visibility =View.GONE
        rightKeyTv.visibility = View.GONE

        leftValueTv.visibility =View.GONE
        midValueTv.visibility = View.GONE
        rightValueTv.visibility = View.GONE
        
        this.data = data
        this.index = index

        dateTv.text = DateUtils.formatDate(data.date, DateUtils.datePattern)
        val weight = context.getString(R.string.weight)
        val height = context.getString(R.string.baby_height)
        val head = context.getString(R.string.baby_headline)
        val dataModel = data.model
        val keyList = ArrayList<TextView>()
        val valueList = ArrayList<TextView>()
        keyList.add(leftKeyTv)
        keyList.add(midKeyTv)
        keyList.add(rightKeyTv)
        valueList.add(leftValueTv)
        valueList.add(midValueTv)
        valueList.add(rightValueTv)

        // Only non-zero measurements are shown, filling the left/mid/right slots in order
        val list = ArrayList<HashMap<String, Float>>()
        if (dataModel.weight != 0F) {
            list.add(HashMap<String, Float>().apply {
                put(weight, dataModel.weight)
            })
        }
        if (dataModel.height != 0F){
            list.add(HashMap<String, Float>().apply {
                put(height, dataModel.height)
            })
        }
        if (dataModel.headline != 0F){
            list.add(HashMap<String, Float>().apply {
                put(head, dataModel.headline)
            })
        }
        // At most three entries can be added, one per measurement, so the index always fits the
        // three slots. For example, weight 0, height 60 and head 40 put height in the left slot
        // and head in the middle slot, and the right slot stays hidden.
        list.forEachIndexed { index, hashMap ->
            val key = keyList[index]
            val value = valueList[index]
            for ((k, v) in hashMap){
                key.visibility  = View.VISIBLE
                key.text = k
                value.visibility = View.VISIBLE
                // Each map holds exactly one entry, and its key is compared by string equality
                // against the localized labels read above to choose the formatting.
                when(k){
                    weight ->{
                        val leftValue = WeightUnitHelper.formatWeightDisplay(context, WeightUnitHelper.toStFloat(context, v))
                        val unit = WeightUnitHelper.getWeightUnit(context)
                        // There are three weight display cases: stone and pound, stone only, and
                        // any other unit, which uses formatWeightDisplay with the unit name.
                        if (WeightUnitHelper.isStAndLb()){
                            val arr = WeightFormatter.splitStLb(v)
                            // The two parts are joined with literal unit markers, so parts "1" and
                            // "3" give "1st3lb"; spanUnits then styles the "st" and "lb"
                            // substrings with the given color and size.
                            val text = arr[0] + "st" + arr[1] + "lb"
                            value.text =QNSpanUtils.spanUnits(text, arrayOf("st", "lb"), context.resources.getColor(R.color.color_2a2e31), 10)
                        }else {
                            if (WeightUnitHelper.isSt()) {
                                // In this case the shown number is v passed through toPoundValue
                                // and rounded to two decimals, paired with the current unit name.
                                value.text =
                                    QNSpanUtils.spanValueWithUnit(
                                        WeightFormatter.formatDecimal(
                                            WeightFormatter.toPoundValue(v),
                                            2
                                        ).toString(), unit, 20, 12)
                            }else{
                                value.text = QNSpanUtils.spanValueWithUnit(
                                    leftValue, unit, 24, 10
                                )
                            }
                        }
                    }
                    // Height and head use the same conversion and unit name, so a change to length
                    // formatting applies to both.
                    height ->{
                        val unit = LengthUnitHelper.unitName()
                        value.text = QNSpanUtils.spanValueWithUnit(
                            LengthUnitHelper.toDisplayValue(v).toString(), unit, 24, 10
                        )
                    }
                    head ->{
                        val unit = LengthUnitHelper.unitName()
                        value.text = QNSpanUtils.spanValueWithUnit(
                            LengthUnitHelper.toDisplayValue(v).toString(), unit, 24, 10
                        )
                    }
                }
            }
        }
    }

    /**
     * There is nothing extra to bind for this row type.
     */
    override fun bindExtra(data: BabyHistoryData, index: Int) {
    }
}
