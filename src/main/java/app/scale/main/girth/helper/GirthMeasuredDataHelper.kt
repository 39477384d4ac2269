/*
 * Handles the results of uploading girth data and writes the server's answer back into local
 * records. UploadGirthObserver gives each uploaded measurement its server id and sets statusType
 * to 1. UploadFinishedTargetObserver sets status to 1 on each uploaded goal. Errors are only
 * logged, so the local records stay unchanged.
 */
package app.scale.main.girth.helper

import app.core.common.base.util.log.LogUtils
import app.health.data.db.entity.GirthGoal
import app.main.core.store.girth.GirthGoalDaoProvider
import app.main.core.store.girth.GirthMeasuredDataDaoProvider
import app.scale.data.model.entity.BodyMeasurement
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.girth.model.OnUploadGirthResultModel

class GirthMeasuredDataHelper {

    companion object {
        /**
         * Created on first access, then shared by every UploadGirthObserver.
         */
        val girthDao by lazy { GirthMeasuredDataDaoProvider() }
    }

    //批量将体围记录上传至服务器
    class UploadGirthObserver(private val list: List<BodyMeasurement>) : BaseSubscriber<OnUploadGirthResultModel>() {
        override fun onNext(model: OnUploadGirthResultModel) {
            super.onNext(model)
            LogUtils.d("GirthMeasuredDataHelper", "上传体围记录成功")
            val idList = model.girthIds
            // A null id list leaves every measurement unchanged.
            if (null != idList) {
                // Ids are matched to items by position, so the list needs at least one id per
                // item; for example, three measurements take idList[0], [1] and [2].
                var index = 0
                for (item in list) {
                    item.girthId = idList[index++]
                    item.statusType = 1
                    girthDao.update(item)
                }
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtils.d("GirthMeasuredDataHelper", "上传体围记录失败----${e?.localizedMessage}")
        }


    }

    // 上传已完成的围度目标，成功后标记为已完成
    class UploadFinishedTargetObserver(private val list: List<GirthGoal>) : BaseSubscriber<JsonObject>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtils.d("GirthMeasuredDataHelper", "上传围度已完成目标失败-------${e?.localizedMessage}")
        }

        override fun onNext(t: JsonObject) {
            super.onNext(t)
            LogUtils.d("GirthMeasuredDataHelper", "上传围度已完成目标成功")
            for (item in list) {
                item.status = 1
                GirthGoalDaoProvider().update(item)
            }
        }
    }
}
