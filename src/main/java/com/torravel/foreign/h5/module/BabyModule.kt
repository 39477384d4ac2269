/*
 * Serves baby data to a JS bridge. Each method reads "user_id" from the JS parameters, loads that
 * user by server id and answers only through the resolve callback. Missing parameters, an unknown
 * user and any exception all go to responseError with code 1003; reject is never called.
 * getBabyUserInfo returns the gender and an age string measured up to the start of today.
 * getBabyGrowthChartData loads one kind of growth record, keeps one record per record time and
 * orders them. It then turns each record's date into a zero-padded age key, filters on that key
 * and returns a JSON array.
 */
package com.torravel.foreign.h5.module

import android.text.TextUtils
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import app.core.common.base.util.log.LogUtils
import app.core.lib.user.mapper.UserModelMapper
import app.core.main.data.user.repository.local.MeasureRecordStore
import app.health.data.db.entity.GrowthRecord
import app.scale.data.core.user.repository.UserRepository
import com.app.base.common.utils.date.DateUtils
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * 有关宝宝信息的模块,该模块中大部分方法都会传入一个user_id来查询某人的宝宝信息
 */
class BabyModule : JsStaticModule() {
    companion object {
        private val TAG = BabyModule::class.java.simpleName
    }

    /**
     * 获取宝宝的个人信息
     */
    @JSBridgeMethod
    fun getBabyUserInfo(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val userId = params.getString("user_id")
            if (TextUtils.isEmpty(userId)) {
                responseError(resolve, 1003)
                return
            }

            // A non-numeric user_id makes toLong throw, which the catch below reports as 1003.
            val userModel = UserModelMapper().transform(UserRepository().getUserByServerId(userId.toLong()))
            if (userModel == null) {
                LogUtils.d(TAG, "查询宝宝对象为null")
                responseError(resolve, 1003)
                return
            }
            // Any gender value other than 1 maps to "female", including unset ones.
            val gender = if (userModel.gender == 1) "male" else "female"

            // Age is measured to midnight today, so every call on the same day yields the same
            // string.
            val now = DateUtils.getDayStartMillis(Date())
            val toTimeText = DateUtils.getAgeString(userModel.birthday, Date(now))

            val result = JSONObject()
            result.put("user_id", userModel.serverId)
            result.put("gender", gender)
            result.put("time", toTimeText)

            responseOK(resolve, result)
        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve, 1003)
        }
    }

    @JSBridgeMethod
    fun getBabyGrowthChartData(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val userId = params.getString("user_id")
            val only = params.getString("only")
            var order = params.getString("order")
            var startTime = params.getString("start_time")
            var endTime = params.getString("end_time")
            // end_time is required and start_time is optional; an empty order becomes "desc" just
            // below.
            if (TextUtils.isEmpty(endTime)) {
                responseError(resolve, 1003)
                return
            }
            if (TextUtils.isEmpty(order)) {
                order = "desc"
            }
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(only)) {
                responseError(resolve, 1003)
                return
            }
            val userModel = UserModelMapper().transform(UserRepository().getUserByServerId(userId.toLong()))
            if (userModel == null) {
                LogUtils.d(TAG, "查询宝宝对象为null")
                responseError(resolve, 1003)
                return
            }
            // The value of only picks both which records are loaded and which field is written for
            // each record.
            val records = MeasureRecordStore.getGrowthRecords(userId.toLong(), only)
            // groupBy keeps first-seen key order, so the groups come out in ascending
            // recordTimestamp.
            val filtered = records.sortedBy { it.recordTimestamp }.groupBy { it.recordTimestamp }
            val distinctRecords = arrayListOf<GrowthRecord>()
            for ((key, list) in filtered) {
                if (list.size == 1) {
                    distinctRecords.add(list[0])
                } else if (list.size > 1) {//如果数量大于1，选择更新时间更晚即最新录入的
                    distinctRecords.add(list.sortedByDescending { it.timestamp }[0])
                }
            }
            // Any order value other than "desc" leaves the list ascending.
            if ("desc" == order) {
                distinctRecords.reverse()
            }
            val target = JSONArray()
            if (distinctRecords.isNotEmpty()) {
                for (record in distinctRecords) {
                    // recordTimestamp is scaled by 1000, so it is treated as seconds.
                    val toTimeText = DateUtils.getAgeString(userModel.birthday, Date(record.recordTimestamp!! * 1000))
                    // The age string is split into three dash-separated parts, and the second and
                    // third parts are zero-padded, so "1-3-5" becomes "1-03-05". Fewer than three
                    // parts throws, which is reported as 1003.
                    val slices = toTimeText.split("-")
                    val sb = StringBuilder()
                    sb.append(slices[0]).append("-")
                    if (slices[1].length == 1) {
                        sb.append("0" + slices[1]).append("-")
                    } else {
                        sb.append(slices[1]).append("-")
                    }
                    if (slices[2].length == 1) {
                        sb.append("0" + slices[2])
                    } else {
                        sb.append(slices[2])
                    }
                    val recordTime = sb.toString()
                    //如果设置了开始时间
                    if (!TextUtils.isEmpty(startTime) && startTime.compareTo(recordTime) > 0) {
                        continue
                    }
                    if (recordTime.compareTo(endTime) > 0) {
                        continue
                    }
                    val jb = JSONObject()
                    jb.put("user_id", record.userId.toString())
                    jb.put("record_time", recordTime)
                    // Any other value of only still produces an entry, with just user_id and
                    // record_time.
                    when (only) {
                        "head" ->
                            jb.put("headline", record.headline)
                        "height" ->
                            jb.put("height", record.height)
                        "weight" ->
                            jb.put("weight", record.weight)
                    }
                    target.put(jb)
                }
            }
            // The array is passed straight to resolve, unlike the responseOK wrapper used by
            // getBabyUserInfo.
            resolve.apply(target)
        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve, 1003)
        }
    }
}
