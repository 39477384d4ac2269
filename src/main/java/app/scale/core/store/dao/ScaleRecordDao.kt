package app.scale.core.store.dao

import app.core.data.repository.measure.MeasuredDataRepository
import app.health.scale.core.measure.ScaleRecord

/**
 * The scale's records of a user (by the user's server id), newest first: what the scale sent for
 * each stored measurement (mac, weight, time and the two resistances). A record's id is the
 * measurement's server id (0 while it waits for the server). An entry typed in by hand is no scale
 * record: it has no resistance to work its values out again from.
 */
object ScaleRecordDao {
    fun findByServerId(serverId: Long): List<ScaleRecord> =
        MeasuredDataRepository.queryByUserId(serverId).filterNot { it.useDefaultResistance() }.map {
            ScaleRecord(it.serverId).apply {
                mac = it.mac
                weight = it.weight?.toDouble()
                timestamp = it.timeStamp
                resistance = it.resistance
                secResistance = it.resistance500
            }
        }
}
