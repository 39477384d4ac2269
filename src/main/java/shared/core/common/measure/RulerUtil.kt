package shared.core.common.measure

import android.content.Context
import app.module.common.units.UnitUtils
import com.dravanex.runcobo.R

/** The unit the measure rulers show: the weight unit the settings hold, and the other indicators' units. */
object RulerUtil {

    fun isKg(): Boolean = UnitUtils.isKg

    fun isLb(): Boolean = UnitUtils.isLb

    fun isSt(): Boolean = UnitUtils.isSt

    fun isStLb(): Boolean = UnitUtils.isStAndLb

    fun getWeightUnit(context: Context): String = UnitUtils.weightUnitLabel(context)

    fun getUnitName(context: Context): String = getWeightUnit(context)

    /** The unit of a ruler type: 4 is the body fat rate (%), the others are weights. */
    fun getUnit(type: Int, context: Context): String =
        if (type == 4) context.getString(R.string.unit_percent) else getWeightUnit(context)
}
