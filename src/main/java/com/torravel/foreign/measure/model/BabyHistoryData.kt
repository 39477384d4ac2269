package com.torravel.foreign.measure.model

import java.util.Date

/** One growth record of a baby's history: when it was taken and its weight, height and head. */
class BabyHistoryData(val date: Date, val model: BabyMeasureDataModel)
