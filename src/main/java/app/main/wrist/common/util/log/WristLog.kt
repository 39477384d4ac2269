package app.main.wrist.common.util.log

import app.core.common.base.util.log.LogUtils

/** The wristband's debug log. */
object WristLog {
    fun debug(tag: String, msg: String) {
        LogUtils.d(tag, msg)
    }
}
