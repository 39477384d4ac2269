package app.client.domain.core.storage.cache

import app.client.domain.core.storage.StorageData
import app.client.domain.core.common.database.DaoManager

object StorageDataCache {
    private val mDao by lazy {
        DaoManager.instance.getDaoSession().getStorageDataDao()
    }

    fun clear(){
        mDao.deleteAll()
    }

    fun getAll(): List<StorageData> {
        return mDao.queryBuilder().list()
    }

    /**
     * A row with an existing key is replaced rather than duplicated. An empty list writes nothing.
     */
    fun saveAll(list: List<StorageData>) {
        list.forEach {
            mDao.insertOrReplace(it)
        }
    }
}
