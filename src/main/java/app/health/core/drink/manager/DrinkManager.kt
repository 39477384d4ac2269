package app.health.core.drink.manager

import android.content.Context
import app.core.common.base.util.log.LogUtils
import app.core.module.water.api.DrinkWaterApi
import app.health.core.data.upload.UploadManager
import app.library.base.domain.util.sp.SpHelper
import app.health.core.common.data.record.WaterRecordManager
import lib.health.common.water.store.WaterGoalStore

/**
 * The drinking-water records and goal of the current user, fetched from the server and kept on the
 * phone while the main screen is open.
 */
object DrinkManager {
    private const val TAG = "DrinkManager"
    private var userId = 0L

    fun setup(context: Context, userId: Long) {
        this.userId = userId
    }

    /** A goal not yet sent waits for WaterTargetUploader; else the last goal the backend has becomes the phone's. */
    fun syncTarget(userId: Long) {
        if (!SpHelper.getBoolean("key_has_upload_target_water_state", true, userId)) return
        UploadManager.add(DrinkWaterApi.fetchWaterGoals(userId).subscribe({ answer ->
            val goals = answer.getAsJsonArray("drink_water_goals_ary")
            if (goals != null && goals.size() > 0) WaterGoalStore.saveWaterGoal(goals.last().asJsonObject.get("water_weight").asInt, true)
        }, { LogUtils.e(TAG, "water goal failed: ${it.message}") }))
    }

    fun syncRecords(userId: Long) {
        UploadManager.add(
            DrinkWaterApi.fetchWaterRecords(userId)
                .subscribe({ WaterRecordManager.saveFetched(userId, it) }, { LogUtils.e(TAG, "water records failed: ${it.message}") })
        )
    }
}
