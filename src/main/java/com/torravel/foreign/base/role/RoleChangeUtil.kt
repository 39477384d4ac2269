package com.torravel.foreign.base.role

/**
 * Fixed switches of the role this build plays, as FeatureConfig holds the others: the manual
 * entry shows the body-fat goal row and the body-fat switch.
 */
object RoleChangeUtil {

    fun isBodyFatGoalEnabled(): Boolean = true

    fun isFatSwitchEnabled(): Boolean = true
}
