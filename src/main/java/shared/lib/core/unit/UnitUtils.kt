package shared.lib.core.unit

import android.content.Context
import java.util.Locale

/**
 * The report bars' unit formatting: a unit type is an indicator type, named by the report's unit
 * of that type; a value in a weight unit is stored in kg and shown in the unit set.
 */
object UnitUtils {

    @JvmStatic
    fun getUnitName(unitType: Int, context: Context): String =
        app.module.common.units.UnitUtils.dataTypeUnit(unitType, context)

    /** The value with [precision] decimals and its unit. */
    @JvmStatic
    fun formatValue(value: Float, unit: String, precision: Int, context: Context): String {
        val units = app.module.common.units.UnitUtils
        val shown = if (unit.isNotEmpty() && unit == units.weightUnitSuffix(context)) units.convertWeightValue(context, value) else value
        return String.format(Locale.US, "%.${precision}f", shown) + unit
    }
}
