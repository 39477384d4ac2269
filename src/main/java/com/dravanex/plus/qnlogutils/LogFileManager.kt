package com.dravanex.plus.qnlogutils

import com.qiniu.android.storage.UpCompletionHandler
import com.torravel.foreign.base.LogUploader
import io.reactivex.Observable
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

    /** Writes log to the app's log of [category] (QNLogger). */
    fun write(category: String, log: String) {
        QNLogger.instance.log(category, log)
    }

    /**
     * Packs the app's logs into a zip named [zipName] in [logDir] (a folder beside the log root)
     * and uploads it to the log store (LogUploader's bucket) under that name; emits the name the
     * store kept it under, or fails with the store's error.
     */
    fun uploadLogs(zipName: String, logDir: String): Observable<String> = Observable.create { emitter ->
        val dir = File(File(LogUploader.catalogPath).parentFile, logDir)
        createDir(dir.path)
        val zip = File(dir, zipName)
        QNLogger.instance.compressLogs(zip.path, "") { }
        LogUploader.uploadFile(zip, zipName, UpCompletionHandler { key, info, _ ->
            zip.delete()
            if (info.isOK) {
                emitter.onNext(key)
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("log upload failed: ${info.statusCode} ${info.error}"))
            }
        })
    }
}
