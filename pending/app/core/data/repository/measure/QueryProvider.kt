package app.core.data.repository.measure

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao

import de.greenrobot.dao.query.Query

import app.core.data.common.entity.MeasuredDataEntity

internal object QueryProvider : () -> Query<MeasuredDataEntity> {

  /**
   * Matches ServerId equal to 0 with Online_type 1. Rows whose ServerId is null do not match.
   */
  override fun invoke(): Query<MeasuredDataEntity> {
    return MeasuredDataRepository.measuredDataDao.queryBuilder()
        .where(MeasuredDataDao.Properties.ServerId.eq(0),  MeasuredDataDao.Properties.Online_type.eq(1))
        .build()
  }
}
