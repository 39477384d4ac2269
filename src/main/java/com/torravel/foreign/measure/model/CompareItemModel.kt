package com.torravel.foreign.measure.model

/**
 * One indicator row of a comparison: the later (value) and the earlier (vsValue) value as shown,
 * the sign and size of the change, the unit, the level each reached and the indicator type.
 */
class CompareItemModel(
    val name: String,
    val value: String,
    val vsValue: String,
    val symbol: String?,
    val diff: String?,
    unit: String?,
    val vsIndex: Int,
    val index: Int,
    val type: Int = 0
) {
    /** The unit shown after the value; none (empty) for a row built without one, such as the body shape. */
    val unit: String = unit ?: ""

    /** The standard the value reached, shown as a badge when set; its colour, 0 for the theme's. */
    var status: String = ""
    var statusColor: Int = 0
}
