package common.lib.core.manager

import android.content.Context
import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils

/** The weight unit the user chose (UnitUtils' setting), for screens that show a kg value in it. */
object WeightUnitHelper {
    fun isStAndLb(): Boolean = UnitUtils.isStAndLb

    /** kg in the chosen unit: lb, st or kg (st + lb is shown from kg, see formatWeightDisplayString). */
    fun toStFloat(context: Context, kg: Float): Float = when {
        UnitUtils.isLb -> NumberUtils.kgToPoundsRounded(kg)
        UnitUtils.isSt -> NumberUtils.kgToStoneExact(kg)
        else -> kg
    }

    /** A value already in the chosen unit, formatted as the app shows it. */
    fun formatWeightDisplay(context: Context, value: Float): String = UnitUtils.formatWeightDisplay(context, value)

    /** A kg value in the chosen unit, without the unit label ("11st0.4lb" for st + lb). */
    fun formatWeightDisplayString(kg: Float, context: Context): String = UnitUtils.formatWeightValue(context, kg)

    fun getUnitLabel(context: Context): String = UnitUtils.weightUnitLabel(context)

    fun isSt(): Boolean = UnitUtils.isSt

    /** A kg value in the chosen unit, with its unit. */
    fun formatWeight(kg: Float, context: Context): String = UnitUtils.formatWeightWithSuffix(kg, context)

    fun getWeightUnit(context: Context): String = getUnitLabel(context)
}
