/*
 * Supplies four battery drawable ids, ordered from full down to low, as a new array on each call.
 */
package app.core.ui.measure.view.fragment

import com.dravanex.runcobo.R

private object BatteryIconIdsProvider : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low
        )
    }
}
