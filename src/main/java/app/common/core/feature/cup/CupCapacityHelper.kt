package app.common.core.feature.cup

import app.library.base.domain.util.sp.SpHelper

/**
 * The volume in ml of each cup size a user drinks from (0 small, 1 middle, 2 big), as the cup
 * type screen saves it for that user; 200, 350 and 500 until the user sets them.
 */
object CupCapacityHelper {

    private val KEYS = arrayOf("key_cup_capacity_small", "key_cup_capacity_mid", "key_cup_capacity_big")
    private val DEFAULTS = intArrayOf(200, 350, 500)

    fun getCupCapacity(userId: Long, cupType: Int): Int = SpHelper.getInt(KEYS[cupType], DEFAULTS[cupType], userId)
}
