package app.core.main.data.user.repository.local

import app.core.data.common.base.db.DaoManager
import app.health.data.db.entity.GrowthRecord
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao.Properties

/**
 * The babies' growth records in the database (BABY_MEASURED_DATA), by baby (userId). A record the
 * backend knows holds its growthRecordId and state 1.
 */
object MeasureRecordStore {

    private val dao get() = DaoManager.daoSession.babyMeasuredDataDao

    fun queryByServerId(serverId: Long): List<GrowthRecord> =
        dao.queryBuilder().where(Properties.UserId.eq(serverId)).list()

    /**
     * The baby's records taken before timestamp that hold a value of the measure type (0 weight,
     * 1 height, 2 head circumference): what the record recordId is compared against.
     */
    fun queryByBabyRecord(babyId: Long, recordId: Long, timestamp: Long, type: Int): List<GrowthRecord> {
        val measure = when (type) {
            0 -> Properties.Weight
            1 -> Properties.Height
            else -> Properties.Headline
        }
        return dao.queryBuilder()
            .where(Properties.UserId.eq(babyId), Properties.Timestamp.lt(timestamp), measure.gt(0))
            .list()
    }

    /** The user's records that hold the measure only names ("weight", "height", "head"), or all. */
    fun getGrowthRecords(userId: Long, only: String): List<GrowthRecord> = queryByServerId(userId).filter {
        when (only) {
            "weight" -> it.weight > 0
            "height" -> it.height > 0
            "head" -> it.headline > 0
            else -> true
        }
    }

    /** The records of the baby that the backend does not know yet. */
    fun queryUnsynced(babyId: Long): List<GrowthRecord> =
        queryByServerId(babyId).filter { it.state != 1 }

    /** Keeps a record, taking the place of the one with the same backend id. */
    fun save(record: GrowthRecord) {
        val same = record.growthRecordId?.takeIf { it > 0 }?.let {
            dao.queryBuilder().where(Properties.GrowthRecordId.eq(it)).unique()
        }
        if (same != null) record.id = same.id
        dao.insertOrReplace(record)
    }

    fun deleteLocal(babyId: Long, recordId: Long) {
        dao.deleteInTx(dao.queryBuilder().where(Properties.UserId.eq(babyId), Properties.GrowthRecordId.eq(recordId)).list())
    }

    fun deleteLocalByTimestamp(babyId: Long, timestamp: Long) {
        dao.deleteInTx(dao.queryBuilder().where(Properties.UserId.eq(babyId), Properties.Timestamp.eq(timestamp)).list())
    }
}
