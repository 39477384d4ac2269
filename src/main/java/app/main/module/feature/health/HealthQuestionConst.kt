package app.main.module.feature.health

import com.dravanex.runcobo.R

/**
 * The person questions' options, by index: the goal (its name, description and picture) and the
 * exercise ability (its description).
 */
object HealthQuestionConst {
    val PERSON_GOAL_LIST = intArrayOf(R.string.person_goal_lose_fat, R.string.person_goal_keep_fit,
        R.string.person_goal_build_muscle)
    val PERSON_GOAL_DESC_LIST = intArrayOf(R.string.person_goal_lose_fat_desc, R.string.person_goal_keep_fit_desc,
        R.string.person_goal_build_muscle_desc)
    val PERSON_GOAL_IMG_LIST = intArrayOf(R.drawable.person_goal_lose_fat, R.drawable.person_goal_keep_fit,
        R.drawable.person_goal_build_muscle)
    val PERSON_ABILITY_DESC_LIST = intArrayOf(R.string.person_ability_low, R.string.person_ability_mid,
        R.string.person_ability_high)
}
