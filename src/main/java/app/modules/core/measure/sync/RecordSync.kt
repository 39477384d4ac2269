package app.modules.core.measure.sync

import app.library.base.domain.util.sp.SpHelper

/** The last growth measurement taken: on which device, of a boy or a girl, and when. */
object RecordSync {
    const val KEY_LAST_MEASURE_MAC = "last_measure_mac"
    const val KEY_LAST_MEASURE_GENDER = "last_measure_gender"
    const val KEY_LAST_MEASURE_TIME = "last_measure_time"

    /** time in milliseconds; gender 1 boy, 0 girl. */
    fun saveLastMeasure(mac: String?, gender: Int, time: Long) {
        SpHelper.putString(KEY_LAST_MEASURE_MAC, mac)
        SpHelper.put(KEY_LAST_MEASURE_GENDER, gender)
        SpHelper.put(KEY_LAST_MEASURE_TIME, time)
    }
}
