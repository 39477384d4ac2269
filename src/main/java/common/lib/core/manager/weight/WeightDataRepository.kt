package common.lib.core.manager.weight

import app.core.data.repository.measure.MeasuredDataRepository
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import java.util.Date

/** A user's weight records: the measurements with a weight, newest first. */
object WeightDataRepository {
    private fun withWeight(userId: Long) = MeasuredDataRepository.measuredDataDao.queryBuilder()
        .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0))
        .orderDesc(MeasuredDataDao.Properties.TimeStamp)

    /** The user's newest weight record, or null. */
    fun findLatestByServerId(userId: Long): MeasuredDataModel? = withWeight(userId).limit(1).unique()

    /** The user's last weight record taken before date, or null. */
    fun findPrevious(userId: Long, date: Date): MeasuredDataModel? =
        withWeight(userId).where(MeasuredDataDao.Properties.TimeStamp.lt(date.time)).limit(1).unique()
}
