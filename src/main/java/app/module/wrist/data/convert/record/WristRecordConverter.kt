/*
 * Turns a device sport record into a stored data model in one of two forms, and turns a stored
 * segments string back into a record. Each forward converter walks the record's segments in order,
 * parses their start and end times with DateUtils.parseDateTime, and appends semicolon-terminated
 * comma fields to a model string. The sleep form also sums minutes per stage. toSportRecord reads
 * the segments string form, using the model's baseTime plus minute offsets. The companion
 * functions keep no state between calls.
 */
package app.module.wrist.data.convert.record

import android.text.TextUtils
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristSportRecord
import java.util.Date

class WristRecordConverter {
    companion object {
        /**
         * Builds a sleep summary: start time from the first segment, end time from the last,
         * per-stage minute totals, and a segment string of "total,type;" entries.
         */
        fun toSleepWristDataModel(sportRecord: WristSportRecord, userId: Long, date: Date): WristDataModel {
            val model = WristDataModel()

            var soberMinutes = 0
            var lightMinutes = 0
            var deepMinutes = 0
            // Segments of any type other than sober, light or deep add no minutes and reuse the
            // previous type code, or 1 if none came before.
            var lastSleepType = 1 // 默认清醒
            var index = 0

            for (segment in sportRecord.segments) {
                // 处理每个片段
                if (index == 0) {
                    // 第一个片段 - 设置开始时间
                    val startTime = DateUtils.parseDateTime(segment.startTime, DateUtils.DATE_TIME_PATTERN)
                    model.startTime = startTime.time
                }
                // 更新结束时间
                val endTime = DateUtils.parseDateTime(segment.endTime, DateUtils.DATE_TIME_PATTERN)
                model.endTime = endTime.time

                // 根据睡眠类型设置代码并累加对应时长
                when (segment.type) {
                    "sober" -> {
                        soberMinutes += segment.duration
                        lastSleepType = 1
                    }
                    "light" -> {
                        lightMinutes += segment.duration
                        lastSleepType = 2
                    }
                    "deep" -> {
                        deepMinutes += segment.duration
                        lastSleepType = 3
                    }
                }

                // 添加睡眠分段信息
                val segmentList = model.sleepSegments
                if (segmentList.isNotEmpty()) {
                    val segmentArray = segmentList.split(";")
                    // The string always ends with ";", so split leaves an empty last element, and
                    // size minus two is the last real entry.
                    val lastSegment = segmentArray[segmentArray.size - 1 - 1]
                    val lastSegmentDuration = lastSegment.split(",")[0].toInt()
                    // Each entry stores a running total: durations 30 then 20 give "30,1;50,2;",
                    // and a third of 10 reads 50 and appends 60.
                    val totalDuration = lastSegmentDuration + segment.duration
                    model.sleepSegments = "${model.sleepSegments}$totalDuration,$lastSleepType;"
                } else {
                    model.sleepSegments = "${model.sleepSegments}${segment.duration},$lastSleepType;"
                }
                index++
            }

            model.dayTimeStamp = DateUtils.getStartOfDayMillis(date)
            model.soberMinutes = soberMinutes
            model.lightMinutes = lightMinutes
            model.deepMinutes = deepMinutes
            model.dataType = 1L
            model.userId = userId
            return model
        }

        /**
         * Builds a segment list whose entries are "offset from midnight, start minus end,
         * duration" in minutes, plus the overall span.
         */
        fun toSegmentWristDataModel(sportRecord: WristSportRecord, userId: Long, date: Date): WristDataModel {
            val model = WristDataModel()

            // Midnight of the given date in epoch minutes, so offsets are relative to that day.
            val startOfDay = (DateUtils.getStartOfDayMillis(date) / (60 * 1000)).toInt()
            var startTimeMinutes = 0
            var currentEndMinutes = 0
            var index = 0

            for (segment in sportRecord.segments) {
                // 计算分段起始时间
                val segmentStartTime = DateUtils.parseDateTime(segment.startTime, DateUtils.DATE_TIME_PATTERN)
                val currentStartMinutes: Int = (segmentStartTime.time / (60 * 1000)).toInt()

                // 记录第一个分段的开始时间
                if (index == 0) {
                    startTimeMinutes = currentStartMinutes
                }

                // 计算分段结束时间
                val segmentEndTime = DateUtils.parseDateTime(segment.endTime, DateUtils.DATE_TIME_PATTERN)
                currentEndMinutes = (segmentEndTime.time / (60 * 1000)).toInt()

                // 记录分段信息
                val duration = segment.duration
                // A segment from 08:00 to 08:30 on the same day appends "480,-30,duration;".
                model.segments = model.segments + "${currentStartMinutes - startOfDay},${currentStartMinutes - currentEndMinutes},$duration;"

                index++
            }

            // 计算总持续时间 = 结束时间 - 开始时间
            val totalDuration = currentEndMinutes - startTimeMinutes
            model.durationMinutes = totalDuration
            model.dayTimeStamp = DateUtils.getStartOfDayMillis(date)
            model.dataType = 1L
            model.userId = userId
            return model
        }

        /**
         * Only the first and third fields of each entry are read; the middle field is ignored.
         */
        fun toSportRecord(wristData: WristDataModel): WristSportRecord {
            val segments = mutableListOf<WristSportRecord.Segment>()
            val baseTime = wristData.baseTime

            // 处理分段字符串，去除首尾分号
            var processedSegments: String
            // Strips at most one leading and one trailing semicolon, writing the result back into
            // the passed model.
            if (wristData.segments.startsWith(";")) {
                processedSegments = wristData.segments.substring(1)
                wristData.segments = processedSegments
            }
            if (wristData.segments.endsWith(";")) {
                processedSegments = wristData.segments.substring(0, wristData.segments.length - 1)
                wristData.segments = processedSegments
            }

            val segmentStrings = wristData.segments.split(";")

            for (segmentString in segmentStrings) {
                // Empty entries, for example from ";;", are skipped.
                if (!TextUtils.isEmpty(segmentString)) {
                    val parts = segmentString.split(",")
                    val startOffset = parts[0].toInt()
                    val duration = parts[2].toInt()

                    // 计算实际开始时间
                    val actualStartTime = baseTime + (startOffset * 60 * 1000)
                    val formattedTime = DateUtils.formatDateTimeString(Date(actualStartTime))

                    // 添加新片段 (类型固定为 "sport")
                    segments.add(WristSportRecord.Segment(duration, "sport", formattedTime, ""))
                }
            }

            return WristSportRecord(segments)
        }
    }
}
