package com.torravel.foreign.measure.widget

import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils

/** Lengths kept in cm, shown in the length unit the user chose (cm or inch), one decimal. */
object LengthUnitHelper {
    fun unitName(): String = if (UnitUtils.isInch) "inch" else "cm"

    fun toDisplayValue(cm: Float): Float =
        NumberUtils.roundOneDecimal(if (UnitUtils.isInch) NumberUtils.cmToInches(cm) else cm)
}
