package common.lib.core.base.util.weight

import app.scale.sdk.ble.common.util.NumberUtils

/** Weight arithmetic for the st + lb display. */
object WeightMath {
    /** kg in stones (the pounds over whole stones as a fraction of 14). */
    fun toStValue(kg: Float): Float = NumberUtils.kgToStoneExact(kg)

    /** Stones as whole stones and pounds, e.g. 10.5 gives "10st7lb" with the given labels. */
    fun formatStLb(st: Float, stFlag: String, lbFlag: String): String {
        var stones = st.toInt()
        var lb = Math.round((st - stones) * 14)
        if (lb == 14) {
            stones++
            lb = 0
        }
        return stones.toString() + stFlag + lb + lbFlag
    }
}
