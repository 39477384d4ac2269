/*
 * Picks the body-fat algorithm number for a user and scale model. adjustMethod loads a stored
 * measurement record by model, person type and server id, and a positive method stored there wins
 * outright. Otherwise findClosestMethod recomputes body fat from the stored weight, resistances
 * and profile under methods 2 to 5. It returns the method matching the stored body fat within 0.1,
 * else the caller's method is kept.
 */
package app.scale.measure.logic.adjust

import com.torravel.foreign.user.model.UserModel
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.BleUser

import java.util.Date

import kotlin.math.abs

import app.core.common.base.util.log.LogUtils
import com.app.base.common.utils.date.DateUtils
import app.core.data.repository.measure.MeasuredDataRepository

object BodyfatMethodAdjuster {


    /**
     * Returns -1 when no candidate lands within 0.1 of the stored body fat, so callers treat any
     * value above zero as a match.
     */
    private fun findClosestMethod(
        bodyfat: Float,
        height: Int,
        birthday: Date,
        gender: Int,
        personType: Int,
        weight: Double,
        resistance: Int,
        resistance500: Int
    ): Int {
        // One profile is shared by all four candidate computations; only the method number changes
        // between them.
        val bleUser = BleUser().apply {
            setHeight(height)
            setBirthday(birthday)
            setGender(gender)
            setAthleteType(personType)
        }

        val methodList = intArrayOf(2, 3, 4, 5)
        val bodyfatDValueList: MutableList<Double> = mutableListOf()
        val methodAndDValue = HashMap<Int, Double>()
        for (i in 0..3) {
            val bleScaleData = BleScaleData().apply {
                setWeight(weight)
                setResistance50(resistance)
                setResistance500(resistance500)
                init(methodList[i], bleUser, 0)
            }
            // Example: stored 22.4 against a computed 22.35 gives 0.05, which passes the 0.1 test
            // below.
            val abs = abs(bodyfat - bleScaleData.bodyfat)
            bodyfatDValueList.add(
                abs
            )
            methodAndDValue[methodList[i]] = abs
        }

        // After sorting, index 0 is the smallest difference; the list always holds four entries,
        // so it is never empty.
        bodyfatDValueList.sort()
        val dValue = bodyfatDValueList[0]
        var method = -1
        if (dValue <= 0.1f) {
            // The key is found by exact equality with the smallest difference; on a tie, whichever
            // entry the map yields last is kept.
            for (entry in methodAndDValue.entries) {
                if (entry.value == dValue) {
                    method = entry.key
                }
            }
        }

        return method
    }


    fun adjustMethod(method: Int, user: UserModel, internalModel: String): Int {
        //通过internalModel获取称重数据
        val measuredData =
            MeasuredDataRepository.queryMeasuredData(
                internalModel,
                user.personType,
                user.serverId,
                false
            )
        // Without a stored record there is nothing to compare against, so the caller's method is
        // returned.
        if (measuredData != null) {
            //存在强制调整算法
            if (measuredData.method > 0) {
                "算法调整,measuredData.method：${measuredData.method}".apply {
                    LogUtils.log(this)
                }
                return measuredData.method
            } else {
                val birthday = DateUtils.parseDate(measuredData.birthday)
                val bodyfat = measuredData.bodyfat
                val height = measuredData.height
                val gender = measuredData.gender
                val personType = measuredData.personType
                val weight = measuredData.weight.toDouble()
                val resistance = measuredData.resistance
                val resistance500 = measuredData.resistance500

                //重新判断最合适的指标算法
                val initAdjustMethod = findClosestMethod(
                    bodyfat,
                    height,
                    birthday,
                    gender,
                    personType,
                    weight,
                    resistance,
                    resistance500
                )
                if (initAdjustMethod > 0) {

                    "算法调整,initAdjustMethod：${initAdjustMethod}".apply {
                        LogUtils.log(this)
                    }

                    return initAdjustMethod
                } else {
                    "算法调整,else：${initAdjustMethod}".apply {
                        LogUtils.log(this)
                    }
                }
                // Reached when no candidate came close enough.
                return method
            }
        }
        return method
    }
}
