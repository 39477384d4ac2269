package com.torravel.foreign.measure.model

import java.util.Date

/**
 * The head of a comparison of two measurements: how many days lie between them, how the weight
 * and the body fat changed (each as a label, a value and a unit), and the two dates.
 */
class CompareHeadModel(
    val timeName: String,
    val timeValue: String,
    val timeUnit: String,
    val lossWeightName: String,
    val lossWeightValue: String,
    val lossWeightUnit: String,
    val lossFatName: String,
    val lossFatValue: String,
    val lossFatUnit: String,
    /** The later measurement's date. */
    val endDate: Date,
    /** The earlier measurement's date. */
    val startDate: Date
)
