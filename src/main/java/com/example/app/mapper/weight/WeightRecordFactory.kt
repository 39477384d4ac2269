package com.example.app.mapper.weight

import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * Makes the record of a weight given for a user: a measurement of the weight alone, entered by
 * hand (scale "MANUALINPUT", model "0000", as DeviceInfoProvider knows it).
 */
object WeightRecordFactory {
    /** [timeMillis] in ms; the record keeps seconds. */
    fun create(userId: Long, weight: Float, timeMillis: Long): WeightRecord {
        val measurement = MeasuredDataModel()
        measurement.userId = userId
        measurement.weight = weight
        measurement.scaleName = "MANUALINPUT"
        measurement.internalModel = "0000"
        measurement.timeStamp = timeMillis / 1000L
        return WeightRecord(measurement)
    }
}

/** A weight record, kept as a row of the measurements. */
class WeightRecord(val measurement: MeasuredDataModel) {
    /** 0: not on the backend yet (no server id, left for the cache upload). */
    fun setSyncState(state: Int) {
        if (state == 0) {
            measurement.serverId = 0L
            measurement.onlineType = 1
        }
    }

    /** Where the weight comes from, sent as the record's data_type. */
    fun setSource(source: Int) {
        measurement.dataType = source
    }

    /** In seconds. */
    fun getTimestamp(): Long = measurement.timeStamp ?: 0L
}
