package app.shared.core.device.cache

import app.core.data.common.base.db.DaoManager

/** The devices kept on the phone for the accounts (DeviceRepository's table). */
object DeviceCache {
    fun clear() {
        DaoManager.daoSession.torraVelDeviceDao.deleteAll()
    }
}
