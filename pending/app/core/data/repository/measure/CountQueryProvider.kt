package app.core.data.repository.measure

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao

import de.greenrobot.dao.query.CountQuery

import app.core.data.common.entity.MeasuredDataEntity

internal object CountQueryProvider : () -> CountQuery<MeasuredDataEntity> {

  /**
   * Counts rows with a null ServerId and Online_type 1. A new count query is built on each call.
   */
  override fun invoke(): CountQuery<MeasuredDataEntity> {
    return MeasuredDataRepository.measuredDataDao.queryBuilder()
        .where(
            MeasuredDataDao.Properties.ServerId.isNull(),
            MeasuredDataDao.Properties.Online_type.eq(1)
        )
        .buildCount()
  }
}
