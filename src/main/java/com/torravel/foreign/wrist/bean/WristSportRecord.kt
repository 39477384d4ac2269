package com.torravel.foreign.wrist.bean

/**
 * A sleep or sport record as a list of segments, each with its length in minutes, its type
 * ("sober", "light", "deep" or "sport") and its start and end as "yyyy-MM-dd HH:mm:ss".
 */
data class WristSportRecord(val segments: List<Segment>) {
    data class Segment(val duration: Int, val type: String, val startTime: String, val endTime: String)
}
