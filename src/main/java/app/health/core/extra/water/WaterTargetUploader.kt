package app.health.core.extra.water

import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.user.model.UserManager

/**
 * Marks the current user's water goal as sent. The goal lives on the phone (WaterGoalStore) and
 * no server call for it is known.
 */
object WaterTargetUploader {
    fun upload() {
        SpHelper.put("key_has_upload_target_water_state", true, UserManager.userId)
    }
}
