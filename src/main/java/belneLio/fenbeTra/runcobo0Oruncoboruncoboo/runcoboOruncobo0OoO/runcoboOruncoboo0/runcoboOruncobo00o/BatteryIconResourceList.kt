package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import com.dravanex.runcobo.R

internal object BatteryIconResourceList : () -> IntArray {
    override fun invoke(): IntArray {
        // Keep the order full, stand, center, low; each call returns a new array.
        return intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low,
        )
    }
}
