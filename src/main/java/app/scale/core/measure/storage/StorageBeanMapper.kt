/*
 * Copies scale measurement values between ScaleRecord and StorageBean in two independent
 * directions, with no shared state and no required call order. Writing to storage replaces missing
 * flags and segment resistances with zero. Reading back copies the values as stored and adds
 * category, which the write path never sets.
 */
package app.scale.core.measure.storage

import com.torravel.foreign.measure.bean.StorageBean

import app.health.scale.core.measure.ScaleRecord

/**
 * Converts between the device-side ScaleRecord and the stored StorageBean, field by field.
 */
object StorageBeanMapper {

    /**
     * Builds a new StorageBean from one record. The first six fields are copied as they are; every
     * later field falls back to a zero when the record's value is null.
     */
    fun toStorageBean(data: ScaleRecord): StorageBean {
        return StorageBean().apply {
            mac = data.mac
            weight = data.weight
            timestamp = data.timestamp
            resistance = data.resistance
            secResistance = data.secResistance
            heartRate = data.heartRate
            // A record with pregnantFlag null is stored as 0, so after a round trip it comes back
            // as 0, not null.
            pregnant_flag = data.pregnantFlag ?: 0
            eightFlag = data.eightFlag ?: 0
            resistance20LeftArm = data.resistance20LeftArm ?: 0.0
            resistance20LeftLeg = data.resistance20LeftLeg ?: 0.0
            resistance20RightArm = data.resistance20RightArm ?: 0.0
            resistance20RightLeg = data.resistance20RightLeg ?: 0.0
            resistance20Trunk = data.resistance20Trunk ?: 0.0
            resistance100LeftArm = data.resistance100LeftArm ?: 0.0
            resistance100LeftLeg = data.resistance100LeftLeg ?: 0.0
            resistance100RightArm = data.resistance100RightArm ?: 0.0
            resistance100RightLeg = data.resistance100RightLeg ?: 0.0
            resistance100Trunk = data.resistance100Trunk ?: 0.0
            leftWeight = data.leftWeight ?: 0.0
        }
    }

    /**
     * Builds a new ScaleRecord from a stored bean with no defaults applied, so any zeros that
     * toStorageBean filled in come back as real zero readings.
     */
    fun toMeasureData(bean: StorageBean): ScaleRecord {
        return ScaleRecord().apply {
            mac = bean.mac
            weight = bean.weight
            timestamp = bean.timestamp
            resistance = bean.resistance
            secResistance = bean.secResistance
            heartRate = bean.heartRate
            pregnantFlag = bean.pregnant_flag
            eightFlag = bean.eightFlag
            resistance20LeftArm = bean.resistance20LeftArm
            resistance20LeftLeg = bean.resistance20LeftLeg
            resistance20RightArm = bean.resistance20RightArm
            resistance20RightLeg = bean.resistance20RightLeg
            resistance20Trunk = bean.resistance20Trunk
            resistance100LeftArm = bean.resistance100LeftArm
            resistance100LeftLeg = bean.resistance100LeftLeg
            resistance100RightArm = bean.resistance100RightArm
            resistance100RightLeg = bean.resistance100RightLeg
            resistance100Trunk = bean.resistance100Trunk
            // Only this direction reads category, so its value comes from whatever last set it on
            // the bean.
            category = bean.category
            leftWeight = bean.leftWeight
        }
    }
}
