/*
 * Passes queued log entries to a caller-supplied callback on a background writer thread, and packs
 * the log directory into a zip for upload. init must run first. It sets the shared settings and
 * base path that the writer, zipLogs and ZipUploadFunction read, then starts the writer.
 * ZipUploadFunction sits in an RxJava chain: it zips through zipLogs on the calling thread and
 * only then returns QNLogUploader's upload observable, or an error observable if zipping failed.
 */
package com.dravanex.plus.qnlogutils

import android.app.Application
import android.util.Log
import com.qiniu.android.common.Zone
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object QNLoggerUtils {

    private const val TAG_LOGGER_UTILS: String = "QNLoggerUtils"

    // 是否为调试阶段。如果为TRUE，日志将打印在 LOGCAT 中
    @Volatile
    var isDebug = false

    @Volatile
    private var isRunning = false

    /**
     * Receives each dequeued entry; while it is null, entries are still removed from the queue but
     * dropped.
     */
    private var logCallback: QNLoggerCallback? = null

    /**
     * Holds (tag, value) pairs; a concurrent queue lets producers and the writer thread share it
     * without locking.
     */
    private val logQueue by lazy { ConcurrentLinkedQueue<Pair<String, Any>>() }

    /**
     * Set only by init. Reading it earlier throws UninitializedPropertyAccessException, in zipLogs
     * too, since the path is built outside its try.
     */
    private lateinit var logBasePath: String

    private var filePrefix = "QNLoggerUtils"

    private var appVersion = "QNLoggerUtils"

    private var deviceModel = "QNLoggerUtils"

    /**
     * init
     *
     * @param context  application context
     * @param config   日志配置
     * @param callback 日志回调
     */
    @Synchronized
    @JvmStatic
    fun init(context: Application, config: QNLogParamsConfig, callback: QNLoggerCallback?) {
        isDebug = config.isTest

        filePrefix = config.filePrefix

        appVersion = config.appVersion

        // 日志文件统一路径
        logBasePath = context.filesDir.absolutePath

        logCallback = callback

        // 开启日志队列线程
        runLogWriter()
    }

    /**
     * 手动开启日志
     */
    @JvmStatic
    fun runLogWriter() {
        // Prevents a second writer thread; after the writer stops on an exception, isRunning is
        // false again, so this starts a fresh one.
        if (!isRunning) {
            isRunning = true
            // 启动log线程
            Thread(LogWriter).start()
        }
    }

    /**
     * log 写线程
     */
    val LogWriter = Runnable {
        if (isDebug) {
            Log.e(TAG_LOGGER_UTILS, "日志线程开启")
        }
        try {
            // Polls continuously, without sleeping, while isRunning stays true.
            while (isRunning) {
                if (!logQueue.isEmpty()) {
                    val peek = logQueue.poll()
                    if (peek != null) {
                        synchronized(peek) {
                            logCallback?.log(peek.first, peek.second)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the callback ends the loop; the failure is reported through that
            // same callback.
            isRunning = false
            logCallback?.log(TAG_LOGGER_UTILS, "线程记录日志异常：$e")
        }
        if (isDebug) {
            Log.e(TAG_LOGGER_UTILS, "日志线程结束")
        }
    }

    /**
     * 将日志目录打包成 zip
     *
     * @param zipPath  zip 文件路径
     * @param subDir   日志子目录，为空时打包整个日志目录
     * @param callback 打包结果
     */
    fun zipLogs(zipPath: String, subDir: String, callback: (Boolean) -> Unit) {
        // Example: subDir "a" zips filesDir/logger/a; an empty subDir zips all of filesDir/logger.
        val sourceDir = if (subDir.length > 0) {
            File(logBasePath + "/logger/" + subDir)
        } else {
            File(logBasePath + "/logger")
        }
        try {
            // Entry names are relative to sourceDir, so the archive keeps subfolder layout without
            // the base path.
            ZipOutputStream(FileOutputStream(zipPath)).use { zip ->
                sourceDir.walkTopDown().filter { it.isFile }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(sourceDir).path))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            // Runs on the calling thread after the stream is closed; any exception while zipping
            // reports false instead.
            callback(true)
        } catch (e: Exception) {
            callback(false)
        }
    }

    class ZipUploadFunction(
        private val subDir: String,
        private val fileName: String,
        private val token: String,
        private val zone: Zone
    ) : Function<String, ObservableSource<out String>> {
        override fun apply(it: String): ObservableSource<out String> {
            val fileDir = if (subDir.length > 0) {
                logBasePath + "/logger/" + subDir
            } else {
                logBasePath + "/logger"
            }

            val date = SimpleDateFormat("yyyy-MM-dd-HH_mm_ss", Locale.CHINA).format(Date())
            val zipName =
                if (fileName == "") filePrefix + "-" + appVersion + "-" + deviceModel + "-" + date + ".zip" else fileName
            // The zip goes in fileDir's parent: filesDir/logger for subDir "a", or filesDir itself
            // for an empty subDir.
            val zipPath = File(fileDir).parent + "/" + zipName

            // Runs on this thread; the upload starts only after zipping has succeeded.
            var zipped = false
            // zipLogs invokes its callback before returning, so zipped is final when checked
            // below.
            zipLogs(zipPath, subDir) { zipped = it }
            if (!zipped) {
                return Observable.error(IllegalStateException("zip logs failed: $zipPath"))
            }

            return QNLogUploader.upload(fileDir, zipPath, token, zone)
        }
    }
}
