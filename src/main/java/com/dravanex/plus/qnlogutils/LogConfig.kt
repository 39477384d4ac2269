package com.dravanex.plus.qnlogutils

/**
 * Settings of the file logger.
 */
object LogConfig {

    /** The time stamp each log line starts with. */
    fun datePattern(): String = "yyyy-MM-dd HH:mm:ss.SSS"
}
