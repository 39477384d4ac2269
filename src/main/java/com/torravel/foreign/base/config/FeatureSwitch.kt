package com.torravel.foreign.base.config

/**
 * A fixed switch, as FeatureConfig's: on, a family member's chart screen shows the weight chart;
 * off, the body chart.
 */
object FeatureSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
