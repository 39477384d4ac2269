package com.torravel.foreign.wrist.bean

/**
 * One day of wristband data as the screens use it, or one sleep or sport record built from a
 * server record: the day (local midnight, ms) and user, the day's totals, the sleep period with its
 * minutes per stage and segments ("end offset,stage;" each), and the sport segments with the time
 * their minute offsets count from.
 */
class WristDataModel {
    var id: Long = 0
    var serverRowId: Long = 0
    var userId: Long = 0
    var date: Long = 0
    var dataType: Long = 0

    var steps: Int = 0
    var calories: Int = 0
    var distance: Double = 0.0
    var activeMinutes: Int = 0

    var startTime: Long = 0
    var endTime: Long = 0
    var deepMinutes: Int = 0
    var lightMinutes: Int = 0
    var soberMinutes: Int = 0
    var sleepSegments: String = ""

    var currentHeartRate: Int = 0
    var averageHeartRate: Int = 0
    var restHeartRate: Int = 0
    var heartRateRecord: String = ""

    var baseTime: Long = 0
    var segments: String = ""
    var durationMinutes: Int = 0

    override fun toString(): String =
        "WristDataModel(userId=$userId, date=$date, steps=$steps, calories=$calories, distance=$distance, " +
            "sleep=$startTime..$endTime, deep=$deepMinutes, light=$lightMinutes, sober=$soberMinutes, serverRowId=$serverRowId)"
}
