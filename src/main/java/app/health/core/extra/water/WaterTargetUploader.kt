package app.health.core.extra.water

import app.core.module.water.api.DrinkWaterApi
import app.library.base.domain.util.sp.SpHelper
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.WaterRecordResponse
import lib.health.common.water.store.WaterGoalStore
import java.util.Date

/**
 * Sends the current user's water goal (WaterGoalStore) to the backend through finishWaterGoal,
 * which ends the goal's phase and starts the new one now, and marks it as sent once it is there.
 */
object WaterTargetUploader {
    fun upload() {
        val userId = UserManager.userId
        DrinkWaterApi.finishWaterGoal(WaterGoalStore.toSetting(DateUtils.getUnixSeconds(Date())))
            .subscribe(object : BaseSubscriber<WaterRecordResponse>() {
                override fun onNext(t: WaterRecordResponse) {
                    SpHelper.put("key_has_upload_target_water_state", true, userId)
                }
            })
    }
}
