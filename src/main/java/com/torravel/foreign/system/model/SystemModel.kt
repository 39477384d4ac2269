package com.torravel.foreign.system.model

import android.content.Context
import android.content.Intent

/**
 * One row of the settings hub: its title, its place in its group (the hub draws a gap before
 * a group and a line after it) and the screen it opens.
 */
class SystemModel(
    val titleRes: Int,
    val group: Int,
    val intentFactory: (Context) -> Intent
) {
    var firstInGroup = false
    var lastInGroup = false

    fun isFirstInGroup(): Boolean = firstInGroup

    fun isLastInGroup(): Boolean = lastInGroup

    companion object {
        /** Marks the first and last row of each run of rows with the same group. */
        fun markGroups(list: List<SystemModel>): List<SystemModel> {
            list.forEachIndexed { i, model ->
                model.firstInGroup = i == 0 || list[i - 1].group != model.group
                model.lastInGroup = i == list.size - 1 || list[i + 1].group != model.group
            }
            return list
        }
    }
}
