package app.core.data.repository.measure

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao

import app.core.data.common.base.db.DaoManager

internal object MeasuredDataDaoProvider : () -> MeasuredDataDao {

  /**
   * Reads the dao from DaoManager's session on every call.
   */
  override fun invoke(): MeasuredDataDao {
    return DaoManager.daoSession.measuredDataDao
  }
}
