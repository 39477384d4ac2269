/*
 * Saves a weight record and keeps the user's stored weight in step with it. saveWeight builds and
 * inserts the record, then passes its timestamp to updateWeightRecord, which copies the weight
 * onto the user only if the measurement is not older than the day of the last one.
 */
package com.example.app.helper.weight

import java.util.Date

import app.scale.data.core.user.repository.UserRepository
import com.example.app.data.local.repository.WeightRecordRepository
import health.app.core.common.util.date.DateUtils
import com.example.app.mapper.weight.WeightRecordFactory

object WeightHelper {
    private val mUserRepository: UserRepository by lazy { UserRepository() }

    /**
     * 保存体重记录，并同步更新用户体重
     */
    fun saveWeight(userId: Long, weight: Float) {
        // With a device bound the record gets time 0L and source 1; otherwise it gets the current
        // time and source 0.
        if (mUserRepository.isDeviceBound()) {
            WeightRecordFactory
                .create(userId, weight, 0L).apply {
                setSyncState(0)
                setSource(1)
                WeightRecordRepository.insert(this)
            }.let {
                // This is scaled by 1000 because updateWeightRecord builds a java.util.Date from
                // it, which takes milliseconds.
                updateWeightRecord(userId, weight, it.getTimestamp() * 1000L)
            }
        } else {
            WeightRecordFactory.create(
                userId, weight, System.currentTimeMillis()
            ).apply {
                setSyncState(0)
                setSource(0)
                WeightRecordRepository.insert(this)
            }.let {
                updateWeightRecord(userId, weight, it.getTimestamp() * 1000L)
            }
        }
    }

    fun updateWeightRecord(userId: Long, weight: Float, timeStamp: Long) {
        if (weight <= 0f) return;
        mUserRepository.getUser(userId)?.let {
            // 时间不早于当前测量日期的零点时才更新
            if (timeStamp >= DateUtils.getDateZeroTimeStamp(it.getMeasureTime() ?: Date())) {
                it.setWeight(weight)
                it.setMeasureTime(Date(timeStamp))
                mUserRepository.updateUser(it)
            }
        }
    }
}
