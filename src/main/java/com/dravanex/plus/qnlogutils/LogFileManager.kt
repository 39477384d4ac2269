package com.dravanex.plus.qnlogutils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The log folders and files: one file a day, log_yyyyMMdd.txt, as the app's LogUtils names its
 * own in the log root.
 */
object LogFileManager {

    fun createDir(path: String) {
        val dir = File(path)
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
    }

    /**
     * The file for the day of [date] in [dirPath]. When that file is new, the oldest files are
     * deleted so that at most [maxCacheNum] stay, the new one included.
     */
    fun getLogFile(dirPath: String, date: Date, maxCacheNum: Int): File {
        val file = File(dirPath, "log_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(date) + ".txt")
        if (!file.exists()) {
            val old = File(dirPath).listFiles { f -> f.isFile }?.sortedBy { it.lastModified() } ?: emptyList()
            old.take(maxOf(0, old.size - maxCacheNum + 1)).forEach { it.delete() }
        }
        return file
    }

    /** Deletes the files under [dir] last written before the day of [now]. */
    fun clearExpired(dir: File, now: Date) {
        val dayStart = Calendar.getInstance().apply {
            time = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        dir.walkTopDown().filter { it.isFile && it.lastModified() < dayStart }.forEach { it.delete() }
    }
}
