package app.main.core.utils.format.weight

import app.scale.sdk.ble.common.util.NumberUtils
import shared.lib.core.base.utils.unit.UnitConverter

/** Weights kept in kg, written in stones or in stones and pounds. */
object WeightFormatter {
    /** The weight in stones, as the stone rulers take it (UnitConverter.toPoundValue). */
    fun toPoundValue(kg: Float): Float = UnitConverter.toPoundValue(kg)

    /** The weight as whole stones and the pounds left over (one decimal). */
    fun splitStLb(kg: Float): Array<String> {
        val pounds = NumberUtils.kgToPoundsRounded(kg)
        val stones = (pounds / 14).toInt()
        return arrayOf(stones.toString(), NumberUtils.formatDouble((pounds - stones * 14).toDouble(), 1))
    }

    fun formatDecimal(value: Float, scale: Int): String = NumberUtils.formatDouble(value.toDouble(), scale)
}
