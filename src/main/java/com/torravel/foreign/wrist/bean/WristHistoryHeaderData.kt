package com.torravel.foreign.wrist.bean

/**
 * The head of the activity list: today's totals and the step records of today's slots (none when
 * today has no data).
 */
class WristHistoryHeaderData(private val records: ArrayList<RecordBean.Item>) {
    var steps: Int = 0
    var calories: Int = 0
    var distance: Double = 0.0

    fun records(): ArrayList<RecordBean.Item> = records
}
