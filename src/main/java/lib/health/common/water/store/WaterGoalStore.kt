package lib.health.common.water.store

import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.UserWaterSettingBean

/**
 * The current user's daily water goal in ml. Until the user sets one it is the recommended goal,
 * or 2000 ml when there is none.
 */
object WaterGoalStore {

    private const val KEY_WATER_GOAL = "key_water_goal"
    private const val DEFAULT_GOAL = 2000

    /** 30 ml for each kg the current user weighs; 0 when no weight is known. */
    fun getRecommendWaterGoal(): Int = ((UserManager.currentUser?.weight ?: 0f) * 30).toInt()

    fun getWaterGoal(): Int {
        val recommended = getRecommendWaterGoal()
        return SpHelper.getInt(KEY_WATER_GOAL, if (recommended > 0) recommended else DEFAULT_GOAL, UserManager.userId)
    }

    /** A goal the user sets waits for WaterTargetUploader; one fetched from the backend is already there. */
    fun saveWaterGoal(goal: Int, uploaded: Boolean = false) {
        SpHelper.put(KEY_WATER_GOAL, goal, UserManager.userId, 1)
        SpHelper.put("key_has_upload_target_water_state", uploaded, UserManager.userId)
    }

    /** The goal as finishWaterGoal sends it, its phase starting at startAt (Unix seconds). */
    fun toSetting(startAt: Long) = UserWaterSettingBean().apply {
        userId = UserManager.userId.toString()
        waterWeight = getWaterGoal()
        resetGoalStatusAt = startAt
    }
}
