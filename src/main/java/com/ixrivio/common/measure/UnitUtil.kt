package com.ixrivio.common.measure

import android.content.Context
import android.graphics.Typeface
import app.module.common.units.UnitUtils

/** The weight in the user's unit, as the measuring screens show it. */
object UnitUtil {
    fun isStAndLb(): Boolean = UnitUtils.isStAndLb

    /** A kg weight as stones and pounds, e.g. "9st6lb". */
    fun formatStAndLbWeight(weightKg: Float, context: Context): String = UnitUtils.formatWeightDisplay(context, weightKg)

    /** A kg weight in the user's unit. */
    fun convertWeight(context: Context, weightKg: Float): Float = UnitUtils.convertWeightValue(context, weightKg)

    /** A weight already in the user's unit, with the unit's label. */
    fun formatWeightDisplay(context: Context, weight: Float): String =
        UnitUtils.formatWeightDisplay(context, weight) + UnitUtils.weightUnitLabel(context)

    fun getWeightFontStyle(context: Context): Int = Typeface.BOLD
}
