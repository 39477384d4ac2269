package com.torravel.foreign.wrist.bean

/**
 * A switch of the smart reminders: the app's icon and name, whether it is on, and whether it
 * opens or closes its row of the grid.
 */
class WristItem(
    val iconRes: Int,
    val name: String,
    var checked: Boolean,
    val isFirst: Boolean,
    val isLast: Boolean
)
