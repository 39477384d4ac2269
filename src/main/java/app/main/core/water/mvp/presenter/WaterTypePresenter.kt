/*
 * Builds the water-entry list shown by the view: a dataType 0 header, then either stored records
 * (dataType 1) with a running share of the goal, or a single dataType 2 entry when there are no
 * records or no user.
 */
package app.main.core.water.mvp.presenter

import android.content.Context

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.runcobo.R

import app.main.core.water.mvp.view.WaterTypeView

import app.health.core.common.data.record.WaterRecordManager
import lib.health.common.water.store.WaterGoalStore
import app.main.core.water.converter.WaterTypeConverter

class WaterTypePresenter(view: WaterTypeView) : BasePresenter<WaterTypeView>(view) {
    /**
     * Fallback list of a header for the given user id and a dataType 2 entry; the second bean gets
     * no user id.
     */
    private fun addDefaultRecords(arrayList: ArrayList<WaterTypeBean>, serverId: Long) {
        var bean = WaterTypeBean()
        bean.userId = serverId
        bean.dataType = 0
        arrayList.add(bean)

        bean = WaterTypeBean()
        bean.dataType = 2
        arrayList.add(bean)
    }

    fun loadWaterTypes(context: Context) {
        val userModel = UserManager.currentUser
        val list = arrayListOf<WaterTypeBean>()
        if (userModel != null) {
            val totalGoal = WaterGoalStore.getWaterGoal()
            val waterTypeData = WaterRecordManager.getWaterDataList(userModel.serverId)
            if (waterTypeData.isEmpty()) {
                addDefaultRecords(list, userModel.serverId)
            } else {
                // Each record shows the running share of the goal; records are listed in reverse order
                var accumulate = 0.0
                list.addAll(waterTypeData.map {
                    val bean = WaterTypeConverter.toBean(it)
                    bean.dataType = 1
                    accumulate += it.water_weight
                    // E.g. goal 2000 and weights 500 then 300 give 25% and 40% (truncated by
                    // toInt); after reversing, 40% comes first.
                    bean.goalProgressDesc = context.getString(R.string.water_goal_progress, "${(accumulate / totalGoal * 100).toInt()}%")
                    bean
                }.asReversed())

                // Header entry holding the summed water weight
                var bean = WaterTypeBean()
                bean.dataType = 0
                bean.userId = userModel.serverId
                var total = 0.0
                // Summed before the header is inserted, so only record entries count: 800 in the
                // example above.
                list.forEach {
                    total += it.waterWeight
                }
                bean.waterWeight = total
                list.add(0, bean)
            }
        } else {
            // With no signed-in user the header carries user id 0.
            addDefaultRecords(list, 0)
        }

        view.showWaterTypes(list)
    }
}
