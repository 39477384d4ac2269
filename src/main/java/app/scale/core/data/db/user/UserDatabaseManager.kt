package app.scale.core.data.db.user

import app.core.data.common.base.db.DaoManager

/**
 * The signed-in account's tables of the app database (DaoManager): its users, measurements,
 * devices, scale users, girths, growth, water and wristband records and agreements.
 */
class UserDatabaseManager {

    /** Deletes every row the account left on the phone. */
    fun clear() {
        DaoManager.daoSession.apply {
            listOf(userDao, measuredDataDao, deviceInfoDao, torraVelDeviceDao, chartDataDao, scaleUserInfoDao,
                    scaleUserInfoSyncDao, scaleSecretInfoDao, storageDataDao, babyMeasuredDataDao, girthMeasuredDataDao,
                    girthGoalDao, waterRecordInfoDao, wristBandInfoDao, wristDataInfoDao, userTermsDao).forEach { it.deleteAll() }
            clearIdentityScopes()
        }
    }

    companion object {
        @JvmStatic
        val instance = UserDatabaseManager()
    }
}
