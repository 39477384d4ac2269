package com.dravanex.plus.qnlogutils

import android.content.Context

/**
 * The app's file logger: its log root is the app's files folder, with the logs in logger/ there
 * (LoggerImpl), and it packs them for upload.
 */
class QNLogger private constructor() {

    /** The folder holding the log root; LogUploader reads it under this name. */
    private var runcoboOruncobo00o0: String? = null

    private var logger: Logger? = null

    fun init(context: Context) {
        val rootPath = context.filesDir.absolutePath
        runcoboOruncobo00o0 = rootPath
        logger = LoggerImpl(MAX_CACHE_NUM, rootPath)
    }

    /** Writes msg to the log of [category] (logger/[category]), once init has run. */
    fun log(category: String, msg: String) {
        logger?.log(category, msg)
    }

    /** Packs the logs of [category] (all logs when empty) into the zip at [path]. */
    fun compressLogs(path: String, category: String, complete: (Boolean) -> Unit) {
        logger?.compress(path, category, complete) ?: complete(false)
    }

    companion object {
        private const val MAX_CACHE_NUM = 7

        @JvmStatic
        val instance: QNLogger by lazy { QNLogger() }
    }
}
