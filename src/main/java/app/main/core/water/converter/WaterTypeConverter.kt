/*
 * Copies water-intake fields between WaterTypeBean and DrinkWaterRecord in both directions; the
 * user id is stored as text and parsed back to a Long.
 */
package app.main.core.water.converter

import com.torravel.foreign.water.bean.WaterTypeBean

import app.health.core.data.water.DrinkWaterRecord

object WaterTypeConverter {

    /**
     * The record's state has no bean field, so it comes from this parameter, 0 by default.
     */
    fun toData(bean: WaterTypeBean, state: Int = 0): DrinkWaterRecord {
        val data = DrinkWaterRecord()
        data.drink_water_id = bean.drinkWaterId
        data.cup_type = bean.cupType
        data.reach_goal_flag = bean.reachGoalFlag
        data.state = state
        data.time_stamp = bean.timeStamp
        data.user_id = bean.userId.toString()
        data.water_unit = bean.waterUnit
        data.water_weight = bean.waterWeight
        return data
    }

    fun toBean(data: DrinkWaterRecord): WaterTypeBean {
        val bean = WaterTypeBean()
        bean.drinkWaterId = data.drink_water_id
        bean.cupType = data.cup_type
        bean.reachGoalFlag = data.reach_goal_flag
        bean.timeStamp = data.time_stamp
        // toLong throws NumberFormatException if user_id is not a whole-number string.
        bean.userId = data.user_id.toLong()
        bean.waterUnit = data.water_unit
        bean.waterWeight = data.water_weight
        return bean
    }
}
