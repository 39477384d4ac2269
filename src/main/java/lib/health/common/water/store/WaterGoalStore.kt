package lib.health.common.water.store

import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.user.model.UserManager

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

    fun saveWaterGoal(goal: Int) {
        SpHelper.put(KEY_WATER_GOAL, goal, UserManager.userId, 1)
    }
}
