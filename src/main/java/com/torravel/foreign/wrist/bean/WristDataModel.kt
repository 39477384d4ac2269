package com.torravel.foreign.wrist.bean

import com.app.base.common.utils.date.DateUtils
import java.util.Date

/**
 * One day of wristband data as the screens use it, or one sleep or sport record built from a
 * server record: the day (local midnight, ms) and user, the day's totals, the sleep period with its
 * minutes per stage and segments ("end offset,stage;" each), and the sport segments with the time
 * their minute offsets count from. A statistics row sums several days: dateRange names them
 * ("yyyy-MM-dd" or "yyyy-MM-dd-yyyy-MM-dd") and dayCount counts the days added to the first.
 */
class WristDataModel(
    var id: Long = 0,
    var userId: Long = 0,
    var dayTimeStamp: Long = 0,
    var steps: Int = 0,
    var calories: Int = 0,
    var activeMinutes: Int = 0,
    var dayCount: Int = 0,
    var dateRange: String = "",
    var deepMinutes: Int = 0,
    var lightMinutes: Int = 0,
    var soberMinutes: Int = 0
) {
    var serverRowId: Long = 0
    var dataType: Long = 0

    var distance: Double = 0.0

    var startTime: Long = 0
    var endTime: Long = 0
    var sleepSegments: String = ""

    var currentHeartRate: Int = 0
    var averageHeartRate: Int = 0
    var restHeartRate: Int = 0
    /** "minute,rate;" entries. */
    var heartRateRecord: String = ""

    var baseTime: Long = 0
    var segments: String = ""
    var durationMinutes: Int = 0

    /** The day as "yyyy-MM-dd". */
    val dayStr: String get() = DateUtils.formatDate(Date(dayTimeStamp))

    /** The highest and lowest non-zero rate of the heart-rate record (0 without one). */
    val maxHeartRate: Int get() = heartRates().maxOrNull() ?: 0
    val minHeartRate: Int get() = heartRates().minOrNull() ?: 0

    private fun heartRates(): List<Int> = heartRateRecord.split(";")
        .mapNotNull { it.split(",").getOrNull(1)?.trim()?.toIntOrNull() }
        .filter { it > 0 }

    override fun toString(): String =
        "WristDataModel(userId=$userId, day=$dayTimeStamp, steps=$steps, calories=$calories, distance=$distance, " +
            "sleep=$startTime..$endTime, deep=$deepMinutes, light=$lightMinutes, sober=$soberMinutes, serverRowId=$serverRowId)"
}
