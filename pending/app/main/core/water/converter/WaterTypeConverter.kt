package app.main.core.water.converter

import com.torravel.foreign.water.bean.WaterTypeBean

import app.main.core.common.entity.WaterData

object WaterTypeConverter {

    /**
     * The bean has no state, so callers pass it here. The numeric user id is stored as its decimal
     * string.
     */
    fun toData(bean: WaterTypeBean, state: Int = 0): WaterData {
        val data = WaterData()
        data.id = bean.id
        data.cupType = bean.cupType
        data.reachGoalFlag = bean.reachGoalFlag
        data.state = state
        data.timestamp = bean.timestamp
        data.userId = bean.userId.toString()
        data.waterUnit = bean.waterUnit
        data.waterWeight = bean.waterWeight
        return data
    }

    fun toBean(data: WaterData): WaterTypeBean {
        val bean = WaterTypeBean()
        bean.id = data.id
        bean.cupType = data.cupType
        bean.reachGoalFlag = data.reachGoalFlag
        bean.timestamp = data.timestamp
        // toLong throws NumberFormatException if userId is not a numeric string.
        bean.userId = data.userId.toLong()
        bean.waterUnit = data.waterUnit
        bean.waterWeight = data.waterWeight
        return bean
    }
}
