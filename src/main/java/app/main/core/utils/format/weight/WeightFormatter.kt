package app.main.core.utils.format.weight

import app.scale.sdk.ble.common.util.NumberUtils

/** Weights kept in kg, written in pounds or in stone and pounds. */
object WeightFormatter {
    /** The weight in pounds, as the app rounds it. */
    fun toPoundValue(kg: Float): Float = NumberUtils.kgToPoundsRounded(kg)

    /** The weight as whole stones and the pounds left over (one decimal). */
    fun splitStLb(kg: Float): Array<String> {
        val pounds = toPoundValue(kg)
        val stones = (pounds / 14).toInt()
        return arrayOf(stones.toString(), NumberUtils.formatDouble((pounds - stones * 14).toDouble(), 1))
    }

    fun formatDecimal(value: Float, scale: Int): String = NumberUtils.formatDouble(value.toDouble(), scale)
}
