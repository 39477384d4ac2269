package app.source.modules.wrist.mvp.presenter

import com.torravel.foreign.wrist.bean.WristDataModel

/** The activity statistics: a user's active days, and their sums by month and by week. */
interface WristDataListContract {
    fun deleteZeroRecords(serverId: Long)

    fun mergeByDay(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel>

    fun mergeByWeek(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel>
}
