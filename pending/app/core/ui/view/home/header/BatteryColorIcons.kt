/*
 * Returns a fresh four-entry array of colored battery drawable ids, ordered full, stand, center,
 * then low.
 */
package app.core.ui.view.home.header

import com.dravanex.runcobo.R

object BatteryColorIcons : () -> IntArray {

    override fun invoke() = intArrayOf(
        R.drawable.battery_color_full,
        R.drawable.battery_color_stand,
        R.drawable.battery_color_center,
        R.drawable.battery_color_low
    )
}
