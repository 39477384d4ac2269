/*
 * Builds the three option rows for a person goal view, choosing ability rows or goal rows by the
 * constructor flag. items() picks the builder. Each builder reads the first three entries of
 * constant lists and wraps each entry in a GoalOptionModel in a new list on every call.
 */
package app.main.module.feature.goal

import app.main.module.feature.health.HealthQuestionConst
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.GoalOptionModel
import java.util.ArrayList

class PersonGoalItems(view: PersonGoalView, private val isAbility: Boolean) : BasePresenter<PersonGoalView>(view) {

    private fun abilityItems(): ArrayList<GoalOptionModel> {
        val list = ArrayList<GoalOptionModel>()
        // Only indices 0 to 2 are read, so the constant list must hold at least three entries, or
        // an index exception is thrown.
        for (i in 0..2) {
            val value = HealthQuestionConst.PERSON_ABILITY_DESC_LIST[i]
            // Ability rows pass -1 in the two slots that goal rows fill from the description and
            // image lists, and 1 instead of 0 last.
            list.add(GoalOptionModel(value, -1, -1, false, 1))
        }
        return list
    }

    private fun goalItems(): ArrayList<GoalOptionModel> {
        val list = ArrayList<GoalOptionModel>()
        // The three lists are parallel, so i = 1 takes the second entry of each.
        for (i in 0..2) {
            val value = HealthQuestionConst.PERSON_GOAL_LIST[i]
            val min = HealthQuestionConst.PERSON_GOAL_DESC_LIST[i]
            val max = HealthQuestionConst.PERSON_GOAL_IMG_LIST[i]
            list.add(GoalOptionModel(value, min, max, false, 0))
        }
        return list
    }

    // Ability options when isAbility is set, goal options otherwise.
    fun items(): ArrayList<GoalOptionModel> =
        if (isAbility) abilityItems() else goalItems()
}
