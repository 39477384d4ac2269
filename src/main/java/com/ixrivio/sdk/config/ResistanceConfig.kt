package com.ixrivio.sdk.config

import app.library.base.domain.util.sp.SpHelper
import com.dravanex.scale.model.BleScaleData
import kotlin.reflect.KProperty

/**
 * The resistances a tester enters by hand: per limb and trunk at 20 kHz and 100 kHz. Once
 * hasCustomResistance is set, a measurement takes them in place of the ones the scale sent. The
 * values are kept in the app's settings.
 */
object ResistanceConfig {

    private class Stored {
        operator fun getValue(config: ResistanceConfig, property: KProperty<*>): Double =
            SpHelper.getString("resistance_" + property.name, "0").toDouble()

        operator fun setValue(config: ResistanceConfig, property: KProperty<*>, value: Double) =
            SpHelper.put("resistance_" + property.name, value.toString())
    }

    var lh20 by Stored()
    var lf20 by Stored()
    var rh20 by Stored()
    var rf20 by Stored()
    var t20 by Stored()
    var lh100 by Stored()
    var lf100 by Stored()
    var rh100 by Stored()
    var rf100 by Stored()
    var t100 by Stored()

    var hasCustomResistance: Boolean
        get() = SpHelper.getBoolean("resistance_custom", false)
        set(value) = SpHelper.put("resistance_custom", value)

    /**
     * Puts the entered resistances into the measurement; the two summary resistances are the left
     * plus the right hand's, as an eight-electrode scale gives them.
     */
    @JvmStatic
    fun applyTo(data: BleScaleData) {
        val resistance50 = (lh20 + rh20).toInt()
        val resistance500 = (lh100 + rh100).toInt()
        data.resistance50 = resistance50
        data.resistance500 = resistance500
        data.trueResistance50 = resistance50
        data.trueResistance500 = resistance500
        data.resistanceLH20 = lh20
        data.resistanceLH100 = lh100
        data.resistanceLF20 = lf20
        data.resistanceLF100 = lf100
        data.resistanceRH20 = rh20
        data.resistanceRH100 = rh100
        data.resistanceRF20 = rf20
        data.resistanceRF100 = rf100
        data.resistanceT20 = t20
        data.resistanceT100 = t100
    }
}
