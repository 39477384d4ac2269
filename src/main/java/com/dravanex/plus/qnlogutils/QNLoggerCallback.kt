package com.dravanex.plus.qnlogutils

/**
 * Receives the log entries QNLoggerUtils takes from its queue.
 */
interface QNLoggerCallback {

    fun log(category: String, msg: Any)
}
