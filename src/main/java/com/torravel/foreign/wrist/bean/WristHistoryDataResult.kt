package com.torravel.foreign.wrist.bean

/**
 * The rows of the wristband history lists. Each list is made of week groups: a header row
 * (isHeader) that ends up naming the group's days ("first-last") and one row per day, the last
 * of which closes the group (isGroupEnd).
 */
class WristHistoryDataResult {

    /** A day of heart rates ("minute,rate;" entries in heartRateData), or a group's header. */
    class BraceletHeartData(
        var maxHeartRate: Int,
        var minHeartRate: Int,
        var avgHeartRate: Int,
        var heartRateData: String,
        var dayStr: String,
        var isHeader: Boolean,
        var isLast: Boolean
    ) {
        fun content(): String = heartRateData

        fun isGroupEnd(): Boolean = isLast
    }

    /** A night of sleep in minutes per stage, or a group's header. */
    class BraceletSleepData(
        var startTime: Long,
        var endTime: Long,
        var dayStr: String,
        var timeRanges: String,
        var deepSleep: Int,
        var sleepType: Long,
        var lightSleep: Int,
        var awake: Int,
        var dateStr: String,
        var isHeader: Boolean,
        var isDayEnd: Boolean
    ) {
        var dayRange: String = ""

        /** Minutes asleep or awake in bed. */
        val duration: Int get() = deepSleep + lightSleep + awake

        fun isGroupEnd(): Boolean = isDayEnd
    }

    /** A day of activity, or a week's header (isHeader) whose last day carries the week's steps. */
    class BraceletSportData(
        var steps: Int,
        var calories: Int,
        var duration: Int,
        var dayStr: String,
        var isHeader: Boolean,
        var isLast: Boolean
    ) {
        var daySteps: Int = 0

        fun isGroupEnd(): Boolean = isLast
    }
}
