package app.core.main.data.util.unit

import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils

/** A kg weight in stones and pounds ("10st7lb"). */
object StUnitUtils {
    fun formatSt(kg: Float): String = UnitUtils.formatStValue(NumberUtils.kgToStoneExact(kg))
}
