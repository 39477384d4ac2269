/*
 * Supplies a fresh array of four battery drawable ids on each call, ordered full, stand, center,
 * low.
 */
package app.scale.main.home.view.widget

import com.dravanex.runcobo.R

internal object BatteryIconsFactory : Function0<IntArray> {
    override fun invoke() = intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)
}
