package app.health.core.drink.manager

import android.content.Context
import app.core.common.base.util.log.LogUtils
import app.core.module.water.api.DrinkWaterApi
import app.health.core.data.upload.UploadManager
import app.library.base.domain.util.sp.SpHelper

/**
 * The drinking-water records of the current user, fetched from the server while the main screen
 * is open.
 */
object DrinkManager {
    private const val TAG = "DrinkManager"
    private var userId = 0L

    fun setup(context: Context, userId: Long) {
        this.userId = userId
    }

    /** The goal is kept on the phone (WaterGoalStore); a goal not yet sent is marked for upload. */
    fun syncTarget(userId: Long) {
        if (!SpHelper.getBoolean("key_has_upload_target_water_state", true, userId)) {
            LogUtils.d(TAG, "water goal of $userId waits for upload")
        }
    }

    fun syncRecords(userId: Long) {
        UploadManager.add(
            DrinkWaterApi.fetchWaterRecords(userId)
                .subscribe({ LogUtils.d(TAG, "water records of $userId fetched") }, { LogUtils.e(TAG, "water records failed: ${it.message}") })
        )
    }
}
