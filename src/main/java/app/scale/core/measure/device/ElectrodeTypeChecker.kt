package app.scale.core.measure.device

import com.torravel.foreign.measure.model.MeasuredDataModel

/** Tells measurements of eight-electrode scales (with limb impedances) from four-electrode ones. */
object ElectrodeTypeChecker {
    /** True when the measurement carries a limb impedance, which only eight electrodes measure. */
    fun isEightElectrode(model: MeasuredDataModel?): Boolean =
        (model?.resistance20LeftArm ?: 0.0) > 0.0
}
