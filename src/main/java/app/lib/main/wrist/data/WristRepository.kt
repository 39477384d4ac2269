package app.lib.main.wrist.data

import app.core.data.common.base.db.DaoManager
import com.torravel.foreign.domain.wrist.dao.WristBandInfoDao
import app.health.core.data.device.DeviceInfo

/** The band information (firmware, model code, battery) stored per wristband user. */
object WristRepository {

    fun findById(userId: Long?): DeviceInfo? =
        DaoManager.daoSession.wristBandInfoDao.queryBuilder()
            .where(WristBandInfoDao.Properties.BUserId.eq(userId))
            .limit(1)
            .unique()
}
