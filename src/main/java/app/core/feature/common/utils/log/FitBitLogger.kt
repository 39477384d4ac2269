package app.core.feature.common.utils.log

import app.core.common.base.util.log.LogUtils

/** The Fitbit link's debug log. */
object FitBitLogger {
    fun log(tag: String, msg: String) {
        LogUtils.d(tag, msg)
    }

    /** The values, each as text, in one line under the Fitbit tag. */
    fun logValues(vararg values: Any?) {
        LogUtils.d("FITBIT_DEBUG", values.joinToString(" "))
    }
}
