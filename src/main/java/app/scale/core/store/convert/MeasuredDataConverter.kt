package app.scale.core.store.convert

import com.torravel.foreign.user.model.UserManager
import app.health.scale.core.measure.ScaleRecord

/** Turns a scale record into the values a measurement is rebuilt from. */
object MeasuredDataConverter {

    /** A scale record's values, absent ones as 0; unit is the current user's weight unit. */
    class MeasuredData(val serverId: Long, val mac: String, val weight: Double, val timeStamp: Long,
                       val resistance50: Int, val resistance500: Int, val unit: Int)

    fun toMeasuredData(record: ScaleRecord): MeasuredData =
        MeasuredData(record.id ?: 0L, record.mac ?: "", record.weight ?: 0.0, record.timestamp ?: 0L,
            record.resistance ?: 0, record.secResistance ?: 0, UserManager.currentUser?.weightUnit ?: 2)
}
