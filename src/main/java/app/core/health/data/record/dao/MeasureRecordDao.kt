package app.core.health.data.record.dao

import app.core.data.repository.measure.MeasuredDataRepository
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import app.scale.data.model.entity.DeviceBinding

/**
 * Questions about the measurements stored on this phone.
 */
object MeasureRecordDao {

    /**
     * True when the user has a measurement taken on the device (by its MAC) and stored as an online
     * record (online type 0) when online, as an offline one (online type 1) when not. No device has
     * none.
     */
    fun hasMeasureRecord(device: DeviceBinding?, online: Boolean, userId: Long): Boolean {
        val mac = device?.mac ?: return false
        return MeasuredDataRepository.measuredDataDao.queryBuilder()
            .where(
                MeasuredDataDao.Properties.UserId.eq(userId),
                MeasuredDataDao.Properties.Mac.eq(mac),
                MeasuredDataDao.Properties.Online_type.eq(if (online) 0 else 1)
            )
            .count() > 0
    }
}
