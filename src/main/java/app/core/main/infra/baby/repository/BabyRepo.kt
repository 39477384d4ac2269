package app.core.main.infra.baby.repository

import app.core.data.common.base.db.DaoManager
import app.health.data.db.entity.GrowthRecord
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao
import java.util.Date

/**
 * A baby's growth records (weight, height, head) as the database keeps them.
 */
object BabyRepo {

    /** The baby's records of the day of date, newest first. */
    fun getBabyList(userId: Long, date: Date): List<GrowthRecord> {
        val start = DateUtils.getStartOfDayMillis(date)
        return DaoManager.daoSession.babyMeasuredDataDao.queryBuilder()
            .where(BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.Timestamp.ge(start),
                BabyMeasuredDataDao.Properties.Timestamp.lt(start + DateUtils.MILLIS_PER_DAY))
            .orderDesc(BabyMeasuredDataDao.Properties.Timestamp)
            .list()
    }
}
