/*
 * Returns the same four battery drawable ids, full first and low last, freshly allocated per call.
 */
package app.core.ui.measure.view.fragment

import com.dravanex.runcobo.R

private object BatteryIconProvider : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low
        )
    }
}
