/*
 * Reads, wipes or bulk-stores StorageBean rows through storageDataDao, which is taken from
 * DaoManager's session on first use.
 */
package app.client.domain.core.storage.cache

import com.torravel.foreign.measure.bean.StorageBean

import app.core.data.common.base.db.DaoManager

object StorageDataCache {
    private val mDao by lazy {
        DaoManager.daoSession.storageDataDao
    }

    fun clear(){
        mDao.deleteAll()
    }

    fun getAll(): List<StorageBean> {
        return mDao.queryBuilder().list()
    }

    fun saveAll(list: List<StorageBean>) {
        // Each bean is written on its own, replacing any stored row with the same key.
        list.forEach {
            mDao.insertOrReplace(it)
        }
    }
}
