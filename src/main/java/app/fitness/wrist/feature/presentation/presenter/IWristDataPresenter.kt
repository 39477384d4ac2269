package app.fitness.wrist.feature.presentation.presenter

import com.torravel.foreign.wrist.bean.WristDataModel

/** The sleep statistics: a user's days, and their sums by month and by week. */
interface IWristDataPresenter {
    fun getDailyList(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel>

    fun removeEmptyRecords(serverId: Long)

    fun getWeeklyList(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel>
}
