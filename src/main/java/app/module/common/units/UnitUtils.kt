/*
 * Turns kilogram weights from the scale into numbers, strings and unit labels for whichever weight
 * unit the user has chosen. The unit is an integer kept in shared preferences, and every getter
 * reads it again on each call, so a change made through currentUnit shows up at once in all the
 * formatters. Codes 1, 2, 3 and 4 are tested as kg, lb, st+lb and st. Most formatters branch on
 * those flags and pass the actual rounding and text building to NumberUtils and WeightMath.
 * Kilogram output also follows the precision setting read through KgPrecisionUtils.
 */
package app.module.common.units

import android.content.Context
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.scale.sdk.ble.common.util.NumberUtils
import app.module.data.model.measure.MeaUnit
import common.lib.core.base.util.weight.WeightMath
import com.torravel.foreign.base.setting.KgPrecisionUtils
import com.dravanex.runcobo.R
import com.dravanex.scale.model.BleScaleData

/**
 * 体重单位与显示辅助
 */
object UnitUtils {
    /**
     * Read and written under the preference key "unit_weight". When nothing is stored the value is
     * 2, which isLb treats as pounds.
     */
    @JvmStatic
    var currentUnit: Int
        get() = SpHelper.getInt("unit_weight", 2)
        set(value) {
            SpHelper.put("unit_weight", value, 0L, 1)
        }

    @JvmStatic
    val isLb: Boolean
        get() = currentUnit == 2

    @JvmStatic
    val isKg: Boolean
        get() = currentUnit == 1

    @JvmStatic
    val isSt: Boolean
        get() = currentUnit == 4

    @JvmStatic
    val isStAndLb: Boolean
        get() = currentUnit == 3

    /** 格式化体重显示（根据单位） */
    @JvmStatic
    fun formatWeightDisplay(context: Context, weightKg: Float): String {
        // Checks lb, then st, then kg. Only code 3, or a code outside 1 to 4, reaches the final
        // branch, where formatKgWeight gets isStAndLb true or false respectively.
        return if (isLb) {
            NumberUtils.formatOneDecimalText(weightKg)
        } else if (isSt) {
            NumberUtils.formatDouble(weightKg.toDouble(), 2)
        } else if (isKg) {
            formatWeightPrecise(context, weightKg)
        } else {
            NumberUtils.formatKgWeight(
                weightKg,
                isStAndLb,
                context.getResources().getString(R.string.system_weight_st),
                context.getResources().getString(R.string.system_weight_lb)
            )
        }
    }

    /** 将 st 数值格式化为 "XstYlb" 形式 */
    @JvmStatic
    fun formatStValue(st: Float): String {
        // Logs the incoming value on every call before delegating.
        LogUtils.d("he", "传过来的值:" + st)
        return WeightMath.formatStLb(st, "st", "lb")
    }

    /** 格式化 St 和 Lb（返回 pair 形式） */
    @JvmStatic
    fun splitStLb(kgValue: Float): ArrayList<Pair<String, String>> {
        // The input is split by 14 using integer division for the st part and the remainder for
        // the lb part. For example, 30 gives st "2" and lb from 2.0.
        val st = kgValue / 14
        val lb = kgValue % 14
        val list = ArrayList<Pair<String, String>>()
        list.add(Pair("st", st.toInt().toString()))
        list.add(Pair("lb", NumberUtils.formatOneDecimalText(lb)))
        return list
    }

    /** 格式化带单位的体重（根据数据类型和单位） */
    @JvmStatic
    fun formatWeightWithUnit(weight: Float, unit: String, dataType: Int, ctx: Context): String {
        var resultStr = ""
        when {
            // The unit is compared with localized resource strings, so the caller must pass that
            // exact localized text. Any other text falls to the last branch, which formats the raw
            // number and appends the given unit.
            unit == ctx.getString(R.string.system_weight_kg) -> {
                // For kg, data types 1, 2, 9 and 10 use the precision-aware formatter. Every other
                // type is fixed at one decimal.
                if (dataType == 2 || dataType == 9 || dataType == 1 || dataType == 10) {
                    resultStr = formatWeightPrecise(ctx, weight) + unit
                } else {
                    resultStr = NumberUtils.formatOneDecimalText(weight) + unit
                }
            }
            unit == ctx.getString(R.string.system_weight_lb) -> {
                val lb = NumberUtils.kgToPoundsRounded(weight)
                resultStr = NumberUtils.formatOneDecimalText(lb) + unit
            }
            unit == ctx.getString(R.string.system_weight_stlb) -> {
                resultStr = NumberUtils.formatKgWeight(
                    weight, isStAndLb, ctx.getResources().getString(R.string.system_weight_st), ctx.getResources().getString(R.string.system_weight_lb)
                )
            }
            unit == ctx.getString(R.string.system_weight_st) -> {
                val st = NumberUtils.kgToStoneExact(weight)
                resultStr = NumberUtils.formatOneDecimalText(st) + unit
            }
            else -> {
                resultStr = NumberUtils.formatOneDecimalText(weight) + unit
            }
        }
        return resultStr
    }

    /** 格式化体重（体重类数据按当前设置的单位处理，其他数据按传入的单位处理） */
    @JvmStatic
    fun formatWeightForDataType(weight: Float, unit: String, dataType: Int, ctx: Context): String {
        var resultStr = ""
        // 判断是否为体重相关数据类型
        val isBodyComposition = isWeightProtocolType(dataType)
        if (isBodyComposition) {
            // 根据设置处理单位转换和格式化
            if (isKg) {
                resultStr = formatWeightPrecise(ctx, weight)
            } else if (isLb) {
                val lb = NumberUtils.kgToPoundsRounded(weight)
                resultStr = NumberUtils.formatOneDecimalText(lb)
            } else if (isSt) {
                val st = NumberUtils.kgToStoneExact(weight)
                resultStr = NumberUtils.formatDouble(st.toDouble(), 2)
            } else if (isStAndLb) {
                resultStr = NumberUtils.formatKgWeight(
                    weight, isStAndLb,
                    ctx.getResources().getString(R.string.system_weight_st),
                    ctx.getResources().getString(R.string.system_weight_lb)
                )
            } else {
                // 默认 kg
                resultStr = NumberUtils.formatOneDecimalText(weight)
            }
        } else {
            // 非体重类数据，按传入的单位处理
            resultStr = if (unit == ctx.getString(R.string.system_weight_lb)) {
                NumberUtils.formatOneDecimalText(NumberUtils.kgToPoundsRounded(weight))
            } else if (unit == ctx.getString(R.string.system_weight_st)) {
                // For non-weight types, st output comes from kgToStoneLbText, unlike the
                // two-decimal stone used above.
                NumberUtils.kgToStoneLbText(weight)
            } else {
                NumberUtils.formatOneDecimalText(weight)
            }
        }
        return resultStr
    }

    /** 格式化体重并添加单位后缀 */
    @JvmStatic
    fun formatWeightWithSuffix(kgValue: Float, context: Context): String {
        return if (isLb) {
            // The pounds value is appended through Float.toString rather than a decimal formatter.
            val lbValue = NumberUtils.kgToPoundsRounded(kgValue)
            lbValue.toString() + weightUnitSuffix(context)
        } else if (isKg) {
            formatWeightPrecise(context, kgValue) + weightUnitSuffix(context)
        } else {
            // Both st and st+lb land here. formatKgWeight builds the text with its own unit
            // labels, so no suffix is appended.
            NumberUtils.formatKgWeight(
                kgValue, isStAndLb,
                context.getResources().getString(R.string.system_weight_st),
                context.getResources().getString(R.string.system_weight_lb)
            )
        }
    }

    /** 格式化体重显示（不带单位，用于 UI 显示） */
    @JvmStatic
    fun formatWeightValue(context: Context, weightKg: Float): String {
        return if (isKg) {
            formatWeightPrecise(context, weightKg)
        } else if (isLb) {
            // Float.toString of the rounded pounds, matching formatWeightWithSuffix but without
            // the suffix.
            NumberUtils.kgToPoundsRounded(weightKg).toString()
        } else {
            NumberUtils.formatKgWeight(
                weightKg, isStAndLb,
                context.getResources().getString(R.string.system_weight_st),
                context.getResources().getString(R.string.system_weight_lb)
            )
        }
    }

    /** 根据单位索引获取单位名称（带 ctx 参数） */
    @JvmStatic
    fun weightUnitName(unitIndex: Int, ctx: Context): String {
        val string : String
        // Code 3 (st+lb) and any unknown code both resolve to the kg label.
        if (unitIndex == 1){
            string = ctx.getString(R.string.system_weight_kg)
        }
        else if (unitIndex == 2){
            string = ctx.getString(R.string.system_weight_lb)
        }else if(unitIndex == 4)
        {
            string = ctx.getString(R.string.system_weight_st)
        }else{
            string = ctx.getString(R.string.system_weight_kg)
        }
        return string

    }

    /** 根据当前体重单位设置统一显示单位 */
    @JvmStatic
    fun normalizeUnit(unit: String, ctx: Context): String {
        // Only plain kg, lb or st labels are swapped for the user's unit. Any other text,
        // including the st+lb label itself, is returned unchanged.
        if (unit == ctx.getString(R.string.system_weight_kg) || unit == ctx.getString(R.string.system_weight_lb) || unit == ctx.getString(R.string.system_weight_st)) {
            // 对于 kg/lb/st，使用用户设置的单位
            return if (isKg) ctx.getString(R.string.system_weight_kg)
            else if (isLb) ctx.getString(R.string.system_weight_lb)
            else if (isSt) ctx.getString(R.string.system_weight_st)
            else if (isStAndLb) ctx.getString(R.string.system_weight_stlb)
            else unit
        }
        return unit
    }

    /** 获取体重单位代码（返回字符串） */
    @JvmStatic
    fun weightUnitCode(): String {
        // Code 3 and unknown codes both yield "st".
        return if (isKg) "kg"
        else if (isLb) "lb"
        else "st"
    }

    /** 转换体重到当前单位（仅对体重类数据类型转换） */
    @JvmStatic
    fun convertWeightForUnit(ctx: Context, index: Int, weightKg: Float): Float {
        return when (index) {
            // Only the listed weight units are converted. Any other index returns the input
            // kilograms untouched.
            MeaUnit.weight_KG, MeaUnit.weight_jin,
            MeaUnit.weight_lang, MeaUnit.weight_LB -> {
                if (isKg) {
                    if (KgPrecisionUtils.isSimplePrecision(ctx)) {
                        val decimalPlac = NumberUtils.roundTwoDecimal(weightKg.toDouble())
                        // When the two-decimal value's text contains any '0' character, the result
                        // drops to one decimal. For example, 70.25 contains a '0' in its integer
                        // part.
                        if (decimalPlac.toString().contains("0")) {
                            NumberUtils.roundOneDecimal(weightKg)
                        } else {
                            NumberUtils.roundTwoDecimal(weightKg.toDouble())
                        }
                    } else {
                        NumberUtils.roundTwoDecimal(weightKg.toDouble())
                    }
                }
                else if (isSt) NumberUtils.kgToStoneExact(weightKg)
                else NumberUtils.kgToPoundsRounded(weightKg)
            }
            else -> weightKg
        }
    }

    /** kg 转换为 lb 数值，超过 14 lb 时只对不足 14 lb 的余数取精度 */
    @JvmStatic
    fun kgToLbRounded(ctx: Context, kgValue: Float): Float {
        // Worked example with 30.46 lb: it is not below 14 and its remainder 2.46 is nonzero, so
        // the result is 2 × 14 + roundOneDecimal(2.46) = 28 + 2.5 = 30.5. Exact multiples such as
        // 28 skip this branch.
        val lb = NumberUtils.kgToPoundsRounded(kgValue)
        val stoneLb = 14f
        // Values below 14 lb, or exact multiples of 14, are rounded to one decimal as a whole.
        if (!(lb < stoneLb) && lb % stoneLb != 0.0f) {
            return (lb / stoneLb).toInt() * 14 + NumberUtils.roundOneDecimal(lb % 14.0f)
        }
        return NumberUtils.roundOneDecimal(lb)
    }

    /** 按当前单位转换体重数值 */
    @JvmStatic
    fun convertWeightValue(context: Context, kgValue: Float): Float {
        if (isLb) {
            return NumberUtils.kgToPoundsRounded(kgValue)
        }
        if (isSt) {
            // Any code other than lb or st, including st+lb, takes the kilogram rounding path
            // below.
            return NumberUtils.kgToStoneExact(kgValue)
        }
        // Follows the same '0'-character rule as formatWeightPrecise, but works on a rounded Float
        // rather than formatted text.
        if (KgPrecisionUtils.isSimplePrecision(context) && NumberUtils.roundFloatScale(kgValue, 2).toString().contains("0")) {
            return NumberUtils.roundFloatScale(kgValue, 1)
        }
        return NumberUtils.roundFloatScale(kgValue, 2)
    }

    /** 根据单位获取体重标签（返回 String） */
    @JvmStatic
    fun weightUnitLabel(ctx: Context): String {
        // Only code 3 and unknown codes get the combined st+lb label.
        return if (isKg) ctx.getString(R.string.system_weight_kg)
        else if (isLb) ctx.getString(R.string.system_weight_lb)
        else if (isSt) ctx.getString(R.string.system_weight_st)
        else ctx.getString(R.string.system_weight_stlb)
    }

    /** 根据单位获取体重后缀（非 kg、lb 时均为 st） */
    @JvmStatic
    fun weightUnitSuffix(ctx: Context): String {
        // Unlike weightUnitLabel, code 3 gets the plain st suffix here.
        return if (isKg) ctx.getString(R.string.system_weight_kg)
        else if (isLb) ctx.getString(R.string.system_weight_lb)
        else ctx.getString(R.string.system_weight_st)
    }

    /** 获取体重单位标识 */
    @JvmStatic
    fun weightUnitKey(): String {
        // Separates code 3 ("st") from code 4 and unknown codes ("st_only").
        return if (isKg) "kg"
        else if (isLb) "lb"
        else if (isStAndLb) "st"
        else "st_only"
    }

    /**
     * The height unit string is compared against "inch" and is stored separately from the weight
     * unit integer.
     */
    @JvmStatic
    val isInch: Boolean
        get() = currentHeightUnitStr == "inch"

    /**
     * Reads the preference key "unit_height", defaulting to "cm" when unset.
     */
    val currentHeightUnitStr: String
        get() = SpHelper.getString("unit_height", "cm", 0L)

    /** 数据类型对应的单位 */
    @JvmStatic
    fun dataTypeUnit(type: Int, ctx: Context): String {
        // The map is rebuilt on every call, so weight suffixes and the height unit always reflect
        // the current settings.
        val unitMap = HashMap<Int, String>().apply {
            put(0, "")
            put(1, weightUnitSuffix(ctx))
            put(2, weightUnitSuffix(ctx))
            put(3, "")
            put(4, "%")
            put(19, weightUnitSuffix(ctx))
            put(24, "")
            put(5, "%")
            put(6, "")
            put(7, "%")
            put(21, weightUnitSuffix(ctx))
            put(8, "%")
            put(20, weightUnitSuffix(ctx))
            put(9, weightUnitSuffix(ctx))
            put(23, "")
            put(10, weightUnitSuffix(ctx))
            put(11, "%")
            put(22, weightUnitSuffix(ctx))
            put(12, "kcal")
            put(13, "")
            put(14, "")
            put(15, "bpm")
            put(16, "L/Min/M²")
            put(18, currentHeightUnitStr)
        }

        // Types absent from the map, such as 17 and 25, return an empty string.
        return unitMap.get(type) ?: ""
    }

    fun isWeightProtocolType(dataType: Int): Boolean {
        // Type 17 counts as weight-like here even though dataTypeUnit gives it no suffix.
        return dataType == 1 ||
                dataType == 2 ||
                dataType == 19 ||
                dataType == 21 ||
                dataType == 20 ||
                dataType == 9 ||
                dataType == 10 ||
                dataType == 22 ||
                dataType == 17
    }

    /** 根据KG精度设置格式化体重 */
    @JvmStatic
    fun formatWeightPrecise(context: Context, value: Float): String {
        // With simple precision on, a two-decimal string containing any '0' is re-formatted to one
        // decimal. For example, 65.25 stays at two decimals while 60.25 drops to one. Otherwise
        // the two-decimal text is returned.
        val s = NumberUtils.formatFloat(value, 2)
        if (!KgPrecisionUtils.isSimplePrecision(context)) {
            return s
        }else if(s.contains("0")){
            return NumberUtils.formatFloat(value, 1)
        }else{
            return s
        }
    }

    @JvmStatic
    val writeUnitToScale: Int
        get() {
            // Code 4 (st) is sent to the scale as 2. All other codes pass through unchanged.
            if (isSt) return 2
            return currentUnit
        }

    /** 根据类型获取体重值 */
    fun weightByType(scaleProtocolType: Int, bleScaleData: BleScaleData): Double {
        var weight = 0.0
        when (scaleProtocolType) {
            // Protocol 0 takes leftWeight as is. Protocol 1 scales it by weight / 100, so
            // leftWeight 50 with weight 60 gives 30.0.
            0 -> weight = bleScaleData.leftWeight
            1 -> weight = bleScaleData.leftWeight * bleScaleData.weight / 100
        }
        return weight
    }


}
