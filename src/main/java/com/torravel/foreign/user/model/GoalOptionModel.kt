package com.torravel.foreign.user.model

/**
 * One option of a person question: its name, description and picture (string and drawable
 * resources, -1 where it has none), whether it is chosen, and its question (0 goal, 1 ability).
 */
data class GoalOptionModel(val nameRes: Int, val descRes: Int, val imageRes: Int, var isSelected: Boolean, val type: Int)
