package app.common.core.util

import android.content.Context

/** The report scale's unit formatting under the names it gives it: the report bars'. */
object UnitUtils {

    @JvmStatic
    fun getUnitText(unitType: Int, context: Context): String = shared.lib.core.unit.UnitUtils.getUnitName(unitType, context)

    @JvmStatic
    fun formatWithUnit(value: Float, unit: String, precision: Int, context: Context): String =
        shared.lib.core.unit.UnitUtils.formatValue(value, unit, precision, context)
}
