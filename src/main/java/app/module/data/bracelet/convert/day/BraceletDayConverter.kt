package app.module.data.bracelet.convert.day

import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.wrist.bean.RecordBean
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryHeaderData
import java.util.Date

/** Turns a stored day into the head of the activity list. */
object BraceletDayConverter {

    /**
     * The day's totals and one record per slot of its sport record ("offset,interval,steps,
     * calories,distance;" with the offset in minutes after midnight): the slot's steps at its time.
     */
    fun toHeader(model: WristDataModel): WristHistoryHeaderData {
        val records = ArrayList<RecordBean.Item>()
        model.segments.split(";").filter { it.isNotEmpty() }.forEach {
            val parts = it.split(",")
            val offset = parts[0].toInt()
            val time = Date(model.dayTimeStamp + offset * 60 * 1000L)
            records.add(RecordBean.Item(DateUtils.formatDateWithPattern(time, "yyyy-MM-dd HH:mm"), parts[2].toFloat()))
        }
        return WristHistoryHeaderData(records).apply {
            steps = model.steps
            calories = model.calories
            distance = model.distance
        }
    }
}
