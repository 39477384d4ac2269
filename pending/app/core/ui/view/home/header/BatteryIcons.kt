/*
 * Returns a fresh array of four battery drawable ids, ordered full, stand, center, then low.
 */
package app.core.ui.view.home.header

import com.dravanex.runcobo.R

object BatteryIcons : () -> IntArray {

    override fun invoke() = intArrayOf(
        R.drawable.battery_full,
        R.drawable.battery_stand,
        R.drawable.battery_center,
        R.drawable.battery_low
    )
}
