package app.scale.core.report.model

import shared.lib.core.report.model.ReportBarData

/**
 * One indicator of a measurement's report as the screens show it: what an IndexCalculatorBase
 * made of the measurement (value, level and its label and colour), with the grid's state of the
 * cell (highlighted, expanded, or the inserted detail row: isSelected).
 */
data class ReportItem(
    /** The indicator, as IndexCalculatorBase.getIndexType numbers them (2 weight, 3 BMI, ...). */
    val type: Int,
    val title: String,
    /** The value as measured; weights in kg. */
    val value: Float,
    /** The unit the value is shown in. */
    val unit: String,
    /** The value as shown, without its unit. */
    val valueText: String,
    /** The level the value reached (0 below the first standard). */
    val index: Int,
    /** 1 for values shown as whole numbers. */
    val valueType: Int,
    /** The label of the level reached. */
    val levelName: String,
    /** The colour of the level reached. */
    val color: Int,
    val iconRes: Int,
    val description: String,
    /** False when the measurement carries no value for it. */
    val isMeasured: Boolean,
    val isHidden: Boolean = false,
    var isVisible: Boolean = true,
    /** 1 for an indicator the user set up, shown without level colour. */
    val customType: Int = 0,
    var isHighlighted: Boolean = false,
    var isExpanded: Boolean = false,
    /** The detail row the grid inserts under an opened cell. */
    val isSelected: Boolean = false,
    /** The stages the report's bar draws for it; null for an indicator without levels. */
    val bar: ReportBarData? = null
) {
    fun isSpecialItem() = customType == 1

    /** The value measured, as the home header compares it with the goals. */
    val score: Float get() = value
}
