/*
 * Stores scale secret keys per user id and MAC through a lazily fetched DAO; saving overwrites the
 * key of an existing user/MAC row or else inserts a new row.
 */
package app.domain.data.user.secret.repository

import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao
import app.domain.data.user.secret.ScaleSecretInfo
import app.core.data.common.base.db.DaoManager

/**
 * 用来存储得到的秤的秘钥
 */
object ScaleSecretInfoRepository{

    /**
     * Resolved on first use, so DaoManager.daoSession must be ready before any method here runs.
     */
    private val dao: ScaleSecretInfoDao by lazy {
        DaoManager.daoSession.scaleSecretInfoDao
    }

    fun deleteInfos(infos:List<ScaleSecretInfo>){
        dao.deleteInTx(infos)
    }

    /**
     * Returns rows for every MAC of this user id.
     */
    fun queryInfos(serverId:String): List<ScaleSecretInfo>{
        return  dao.queryBuilder()
                .where(ScaleSecretInfoDao.Properties.User_id.eq(serverId)).build().list() ?: emptyList()
    }

    fun saveSecretKey(serverId:String,secretKey:String,mac:String){
        // limit(1) keeps unique() to at most one row; null means no row yet.
        val info=dao.queryBuilder()
                .where(ScaleSecretInfoDao.Properties.User_id.eq(serverId),ScaleSecretInfoDao.Properties.Mac.eq(mac))
                .limit(1)
                .unique()

        if(info!=null) {
            info.secretKey=secretKey
            dao.update(info)
        }else{
            val secretInfo=ScaleSecretInfo().apply {
                this.mac=mac
                this.user_id=serverId
                this.secretKey=secretKey
            }
            dao.insertOrReplace(secretInfo)
        }
    }
}
