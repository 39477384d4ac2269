/*
 * Converts one day of wristband data between four shapes: the band's decoded WristHealthData, the
 * stored DailyHealthData row, the server's WristbandsBean and a WristDataModel. Every method
 * builds a fresh target object and copies it field by field, with no shared state, so the calls
 * may come in any order. fromHealthData and fromWristband fill rows, while toWristband and
 * toWristDataModel read them and turn each null number into zero. fromWristband and toWristband
 * mirror each other field for field, apart from the scale of the day.
 */
package com.health.app.data.mapper

import app.health.core.data.device.DailyHealthData
import com.dravanex.wrist.model.response.WristHealthData
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.torravel.foreign.wrist.bean.WristDataModel

/**
 * Moves a day of wristband data between the band's decoded day, the server's record and the
 * stored row. Stored rows keep the day in milliseconds; the server sends it in seconds. A row from
 * the band has server row id 0 until it is uploaded.
 */
object WristDataMapper {

    /**
     * Copies a row into a WristDataModel, turning each null into 0, 0.0 or an empty string, so the
     * model never holds a null taken from the row. The row's created and updated times and its
     * three exercise-zone values are not copied.
     */
    fun toWristDataModel(info: DailyHealthData): WristDataModel {
        val model = WristDataModel()
        model.id = info.id ?: 0
        model.serverRowId = info.serverRowId ?: 0
        model.userId = info.bUserId ?: 0
        model.dayTimeStamp = info.dayTimeStamp ?: 0
        // Reads the already defaulted day, so a row without a day gives 0 here too, and both
        // fields stay in the row's milliseconds.
        model.baseTime = model.dayTimeStamp
        model.steps = info.walkStep ?: 0
        model.calories = info.burnCalories ?: 0
        model.distance = info.distance ?: 0.0
        model.activeMinutes = info.totalActiveTime ?: 0
        model.segments = info.sportRecord ?: ""
        model.startTime = info.sleepStartTime ?: 0
        model.endTime = info.sleepEndTime ?: 0
        model.deepMinutes = info.deepSleepTime ?: 0
        model.lightMinutes = info.lightSleepTime ?: 0
        model.soberMinutes = info.consciousSleepTime ?: 0
        model.sleepSegments = info.sleepRecord ?: ""
        model.currentHeartRate = info.currentHeartRate ?: 0
        model.averageHeartRate = info.averageHeartRate ?: 0
        model.restHeartRate = info.restHeartRate ?: 0
        model.heartRateRecord = info.heartRateRecord ?: ""
        return model
    }

    /** The band's day as a new row; its user is the id the decoder stamped (0 when it had none). */
    fun fromHealthData(data: WristHealthData): DailyHealthData {
        val info = DailyHealthData()
        // Read once so that the new row's created and updated times are equal.
        val now = System.currentTimeMillis()
        info.setServerRowId(0L)
        // The decoder's user id is text: "42" gives 42, while null or text that is not a whole
        // number gives 0.
        info.setB_user_id(data.userId?.toLongOrNull() ?: 0L)
        info.setDayTimeStamp(data.dayTimestamp)
        info.setCreatedAt(now)
        info.setUpdatedAt(now)
        info.setWalkStep(data.steps)
        info.setBurnCalories(data.calories)
        // The row keeps distance as a Double, so the band's value is widened here.
        info.setDistance(data.distance.toDouble())
        info.setTotalActiveTime(data.activeTime)
        info.setSportRecord(data.sportDetail)
        info.setSleepStartTime(data.sleepStart)
        info.setSleepEndTime(data.sleepEnd)
        info.setDeepSleepTime(data.deepSleep)
        info.setLightSleepTime(data.lightSleep)
        info.setConsciousSleepTime(data.awakeSleep)
        info.setSleepRecord(data.sleepDetail)
        info.setCurrentHeartRate(data.currentHeartRate)
        info.setAverageHeartRate(data.averageHeartRate)
        info.setRestHeartRate(data.restingHeartRate)
        info.setHeartRateRecord(data.heartDetail)
        info.setPeakExercise(data.peakZone)
        info.setCardiopulMonaryExercise(data.aerobicZone)
        info.setFatExercise(data.fatBurnZone)
        return info
    }

    /** A server record as a row: the server's id becomes the row's server row id, its day in ms. */
    fun fromWristband(band: OnWristBandListBean.WristbandsBean): DailyHealthData {
        val info = DailyHealthData()
        info.setServerRowId(band.getId())
        info.setB_user_id(band.getBUserId())
        // Seconds to milliseconds: 1700000000 becomes 1700000000000, and the Long factor keeps the
        // product a Long.
        info.setDayTimeStamp(band.getDayTimeStamp() * 1000L)
        // The created and updated times are copied as they come, without the factor the day gets.
        info.setCreatedAt(band.getCreatedAt())
        info.setUpdatedAt(band.getUpdatedAt())
        info.setWalkStep(band.getWalkStep())
        info.setBurnCalories(band.getBurnCalories())
        info.setDistance(band.getDistance())
        info.setTotalActiveTime(band.getTotalActiveTime())
        info.setSportRecord(band.getSportRecord())
        info.setSleepStartTime(band.getSleepStartTime())
        info.setSleepEndTime(band.getSleepEndTime())
        info.setDeepSleepTime(band.getDeepSleepTime())
        info.setLightSleepTime(band.getLightSleepTime())
        info.setConsciousSleepTime(band.getConsciousSleepTime())
        info.setSleepRecord(band.getSleepRecord())
        info.setCurrentHeartRate(band.getCurrentHeartRate())
        info.setAverageHeartRate(band.getAverageHeartRate())
        info.setRestHeartRate(band.getRestHeartRate())
        info.setHeartRateRecord(band.getHeartRateRecord())
        info.setPeakExercise(band.getPeakExercise())
        info.setCardiopulMonaryExercise(band.getCardiopulMonaryExercise())
        info.setFatExercise(band.getFatExercise())
        return info
    }

    /** A row as the server lists it (see fromWristband): its day in seconds, without a server id yet. */
    fun toWristband(info: DailyHealthData): OnWristBandListBean.WristbandsBean {
        val band = OnWristBandListBean.WristbandsBean()
        // A row not yet uploaded has no server row id, so it goes out with id 0.
        band.setId(info.getServerRowId() ?: 0L)
        band.setBUserId(info.getBUserId() ?: 0L)
        // Integer division drops the milliseconds: 1700000000999 ms goes out as 1700000000 s and
        // comes back through fromWristband as 1700000000000 ms.
        band.setDayTimeStamp((info.getDayTimeStamp() ?: 0L) / 1000L)
        band.setCreatedAt(info.getCreatedAt() ?: 0L)
        band.setUpdatedAt(info.getUpdatedAt() ?: 0L)
        band.setWalkStep(info.getWalkStep() ?: 0)
        band.setBurnCalories(info.getBurnCalories() ?: 0)
        band.setDistance(info.getDistance() ?: 0.0)
        band.setTotalActiveTime(info.getTotalActiveTime() ?: 0)
        // The text records are passed on as they are, with no default, unlike the numbers around
        // them.
        band.setSportRecord(info.getSportRecord())
        band.setSleepStartTime(info.getSleepStartTime() ?: 0L)
        band.setSleepEndTime(info.getSleepEndTime() ?: 0L)
        band.setDeepSleepTime(info.getDeepSleepTime() ?: 0)
        band.setLightSleepTime(info.getLightSleepTime() ?: 0)
        band.setConsciousSleepTime(info.getConsciousSleepTime() ?: 0)
        band.setSleepRecord(info.getSleepRecord())
        band.setCurrentHeartRate(info.getCurrentHeartRate() ?: 0)
        band.setAverageHeartRate(info.getAverageHeartRate() ?: 0)
        band.setRestHeartRate(info.getRestHeartRate() ?: 0)
        band.setHeartRateRecord(info.getHeartRateRecord())
        band.setPeakExercise(info.getPeakExercise() ?: 0)
        band.setCardiopulMonaryExercise(info.getCardiopulMonaryExercise() ?: 0)
        band.setFatExercise(info.getFatExercise() ?: 0)
        return band
    }
}
