package app.core.main.water.mapper

import app.health.core.data.water.DrinkWaterRecord
import com.torravel.foreign.water.bean.WaterTypeBean

/**
 * A drink of water as the database keeps it, as the history shows it.
 */
object WaterMapper {
    fun convert(record: DrinkWaterRecord): WaterTypeBean {
        val bean = WaterTypeBean()
        bean.setDrinkWaterId(record.drink_water_id)
        bean.setUserId(record.user_id)
        bean.timeStamp = record.time_stamp ?: 0L
        bean.waterWeight = record.water_weight ?: 0.0
        bean.waterUnit = record.water_unit ?: 0
        bean.cupType = record.cup_type ?: 0
        bean.reachGoalFlag = record.reach_goal_flag ?: 0
        return bean
    }
}
