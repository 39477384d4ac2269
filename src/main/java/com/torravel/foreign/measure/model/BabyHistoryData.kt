package com.torravel.foreign.measure.model

import java.util.Date

/**
 * One growth record of a baby's history: when it was taken and its weight, height and head.
 * Made empty by BabyHistoryDataFactory, then filled.
 */
class BabyHistoryData {
    lateinit var date: Date
    lateinit var model: BabyMeasureDataModel
}
