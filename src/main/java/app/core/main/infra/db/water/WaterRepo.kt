package app.core.main.infra.db.water

import app.core.data.common.base.db.DaoManager
import app.health.core.data.water.DrinkWaterRecord
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.domain.water.dao.WaterRecordInfoDao
import java.util.Date

/**
 * The user's drinks of water (WATER_RECORD_INFO, time stamps in seconds). A deleted drink that the
 * server holds is remembered until the next sync tells the server (DeviceSync).
 */
object WaterRepo {

    private val dao: WaterRecordInfoDao
        get() = DaoManager.daoSession.waterRecordInfoDao

    /** The drink ids deleted here that the server has not been told of, per user. */
    val deletedIds = HashMap<Long, MutableList<String>>()

    /** The user's drinks of the day of date, newest first. */
    fun getWaterList(userId: Long, date: Date): List<DrinkWaterRecord> {
        val start = DateUtils.getStartOfDayMillis(date) / 1000
        return dao.queryBuilder()
            .where(WaterRecordInfoDao.Properties.UserId.eq(userId.toString()),
                WaterRecordInfoDao.Properties.TimeStamp.ge(start),
                WaterRecordInfoDao.Properties.TimeStamp.lt(start + DateUtils.MILLIS_PER_DAY / 1000))
            .orderDesc(WaterRecordInfoDao.Properties.TimeStamp)
            .list()
    }

    /** Removes the user's drink of that time (seconds) from this phone. */
    fun deleteWater(userId: Long, timeStamp: Long) {
        val rows = dao.queryBuilder()
            .where(WaterRecordInfoDao.Properties.UserId.eq(userId.toString()), WaterRecordInfoDao.Properties.TimeStamp.eq(timeStamp))
            .list()
        for (row in rows) {
            row.drink_water_id?.let { deletedIds.getOrPut(userId) { ArrayList() }.add(it) }
            dao.delete(row)
        }
    }
}
