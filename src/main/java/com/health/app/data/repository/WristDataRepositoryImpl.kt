/*
 * Stores and reads per-day wrist band health rows for each user through a DAO taken from the
 * shared session, and converts rows to and from model objects with WristDataMapper. Reads filter
 * by user id and the row's day timestamp, usually newest day first. Writes merge incoming data
 * with stored rows by day, so a day already stored is updated under its old id rather than added
 * again. Rows whose server row id is 0 are the ones still to send; uploadUnsynced posts them and
 * writes back the ids the server returns.
 */
package com.health.app.data.repository

import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.dravanex.wrist.model.response.WristHealthData

import app.client.domain.core.common.network.UrlConstants
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import com.google.gson.Gson
import app.core.data.common.base.db.DaoManager
import app.health.core.data.device.DailyHealthData
import com.health.app.data.mapper.WristDataMapper

object WristDataRepositoryImpl {

    private val TAG = "WristDataRepositoryImpl"

    /**
     * Resolved on first use, so DaoManager.daoSession must be set up before any method here runs.
     */
    private val mDao by lazy { DaoManager.daoSession.wristDataInfoDao }

    /**
     * server_row_id 为 0 的数据
     */
    fun getUnsyncedData(userId: String): List<WristDataModel> {
        val queryBuilder = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId), WristDataInfoDao.Properties.Server_row_id.eq(0))
        val dataInfos = queryBuilder.list()
        if (dataInfos.isNullOrEmpty()) {
            return ArrayList()
        }
        val result = dataInfos.map { WristDataMapper.toWristDataModel(it) }
        return result
    }

    fun delete(wristDataInfo: DailyHealthData) {
        mDao.delete(wristDataInfo)
    }

    fun getAllDataInfo(userId: String): List<DailyHealthData> {
        val queryBuilder = mDao.queryBuilder().where(WristDataInfoDao.Properties.B_user_id.eq(userId))
        return queryBuilder.list()
    }

    fun getLatestData(serverId: Long): WristDataModel? {
        val queryBuilder = mDao.queryBuilder().where(WristDataInfoDao.Properties.B_user_id.eq(serverId))
        // Descending order with limit(1) makes unique() give the row with the largest day
        // timestamp, or null when there is none.
        val result = queryBuilder.orderDesc(WristDataInfoDao.Properties.Day_time_stamp).limit(1).unique()
        return result?.let {
            WristDataMapper.toWristDataModel(it)
        }
    }

    fun getDataByDay(serverId: Long, zeroTimeStamp: Long): WristDataModel? {
        val queryBuilder = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(serverId),
                WristDataInfoDao.Properties.Day_time_stamp.eq(zeroTimeStamp)
            )
        // The filter already fixes the day, so the order and limit only keep unique() to a single
        // row when several rows share that day.
        val result = queryBuilder.orderDesc(WristDataInfoDao.Properties.Day_time_stamp).limit(1).unique()
        return result?.let {
            WristDataMapper.toWristDataModel(it)

        }
    }

    /**
     * startTime is inclusive and endTime exclusive, so back-to-back ranges such as [a, b) and [b,
     * c) never return the same row twice.
     */
    fun getDataBetween(userId: Long, startTime: Long, endTime: Long): List<WristDataModel> {
        val queryBuilder = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Day_time_stamp.ge(startTime),
                WristDataInfoDao.Properties.Day_time_stamp.lt(endTime),
            )
        val result = queryBuilder.orderDesc(WristDataInfoDao.Properties.Day_time_stamp).list()
        return result?.map {
            WristDataMapper.toWristDataModel(it)
        } ?: ArrayList()

    }

    fun getAllData(serverId: Long): List<WristDataModel> {
        val queryBuilder = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(serverId))
        val result = queryBuilder.orderDesc(WristDataInfoDao.Properties.Day_time_stamp).list()
        if (result.isNullOrEmpty()) {
            return ArrayList()
        }

        //按日期倒序排列，同一天的重复数据只保留第一条
        var previous: DailyHealthData? = null
        val iterator = result.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (previous != null && previous.getDayTimeStamp() == next.getDayTimeStamp()) {
                iterator.remove()
                continue
            }
            previous = next
        }
        return result.map {
            WristDataMapper.toWristDataModel(it)
        }

    }

    /**
     * 保存数据：同一天已有的数据按原 id 更新，其余插入
     */
    fun saveHealthData(userId: String, list: java.util.ArrayList<WristHealthData>) {
        if (list.isEmpty()) {
            return
        }
        // The mapped list is used as an ArrayList so that updated entries can be removed from it
        // after the update pass.
        val dataInfos = list.map {
            WristDataMapper.fromHealthData(it)
        } as java.util.ArrayList<DailyHealthData>
        //数据中已有的数据列表
        val oldData: java.util.ArrayList<DailyHealthData> = java.util.ArrayList(getAllDataInfo(userId))
        if (oldData.isNullOrEmpty()) {
            //是空的直接添加
            dataInfos.forEach {
                mDao.insertOrReplace(it)
            }
            return
        }
        val updateList = mutableListOf<DailyHealthData>()
        // Every stored row is checked against every incoming item; an item whose day matches takes
        // the stored id, is written with update() and is remembered so the insert pass skips it.
        // Example: stored A (id 5) and B (id 6) with incoming A and C update A as id 5 and insert
        // C.
        oldData.forEachIndexed { index, old ->
            dataInfos.forEach {
                if (old.getDayTimeStamp() == it.getDayTimeStamp()) {
                    updateList.add(it)
                    it.setId(old.getId())
                    mDao.update(it)
                }
            }
        }
        // What is left are only days with no stored row.
        dataInfos.removeAll(updateList)
        if (!dataInfos.isNullOrEmpty()) {
            dataInfos.forEach {
                mDao.insertOrReplace(it)
            }
        }
    }


    fun saveWristbands(userId: String, wristbandsAry: ArrayList<OnWristBandListBean.WristbandsBean>) {
        val saveListChache = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .list()

        val existSaveList = mutableListOf<OnWristBandListBean.WristbandsBean>()

        //id 相同或同一天（毫秒换算为秒）的数据视为已存在
        wristbandsAry.forEach {
            saveListChache.forEach { cacheItem ->
                if (it.getId() == cacheItem.getServerRowId() || it.getDayTimeStamp() == cacheItem.getDayTimeStamp() / 1000L) {
                    existSaveList.add(it)
                }
            }
        }
        LogUtils.i(TAG, "插入数据处理前：$wristbandsAry")
        // This edits the caller's list, so after the call it holds only the beans that were
        // inserted.
        wristbandsAry.removeAll(existSaveList)
        LogUtils.i(TAG, "插入数据处理后：$wristbandsAry")
        if (!wristbandsAry.isNullOrEmpty()) {
            val dataInfos = wristbandsAry.map {
                WristDataMapper.fromWristband(it)
            }
            dataInfos.forEach {
                mDao.insertOrReplace(it)
            }
        }
    }
    /**
     * 更新数据
     */
    fun updateData(userId: Long, wristDataInfo: DailyHealthData) {
        LogUtils.d("update-time","day_time_stamp:${wristDataInfo.getDayTimeStamp()}--sleepStartTime:${wristDataInfo.getSleepStartTime()}--sleepEndTime:${wristDataInfo.getSleepEndTime()}")
        // Looks up the stored row for the same user and day; limit(1) keeps unique() to one row.
        val old = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId),WristDataInfoDao.Properties.Day_time_stamp.eq(wristDataInfo.getDayTimeStamp())).limit(1).unique()
        // A stored row's id is copied so update() targets it; with no stored row for the day, it is inserted.
        if (old == null) {
            mDao.insertOrReplace(wristDataInfo)
            return
        }
        wristDataInfo.setId(old.getId())
        mDao.update(wristDataInfo)
    }


    /**
     * Sends the user's days not yet on the server (server row id 0), as the server lists them, and
     * keeps the ids it gives them, in the order sent. Blocks the calling thread.
     */
    fun uploadUnsynced(userId: Long) {
        val rows = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId), WristDataInfoDao.Properties.Server_row_id.eq(0))
            .list()
        if (rows.isEmpty()) return
        // Each row is turned into a wristband bean and the whole list goes as one JSON string
        // under the "wristbands" field.
        val params = RequestParams().putString("wristbands", Gson().toJson(rows.map { WristDataMapper.toWristband(it) }))
        val answer = ApiClient.getInstance().post(UPLOAD_URL, params)
        val ids = answer.getAsJsonArray("wristband_ids")
        // With a missing array or a count unlike the rows sent, every row keeps server row id 0,
        // so the same rows are sent again on the next call.
        if (ids == null || ids.size() != rows.size) {
            LogUtils.e(TAG, "upload refused: $answer")
            return
        }
        // Once updated with its returned id, a row no longer matches the server row id 0 filter,
        // unless the server returned 0.
        rows.forEachIndexed { i, row ->
            row.setServerRowId(ids[i].asLong)
            mDao.update(row)
        }
    }

    /**
     * Built once, when the object is first used, by appending the upload path to
     * UrlConstants.API_URL.
     */
    val UPLOAD_URL = UrlConstants.API_URL + "wristbands/upload_wristbands.json"
}
