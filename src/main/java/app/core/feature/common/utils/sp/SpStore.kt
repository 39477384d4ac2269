package app.core.feature.common.utils.sp

import app.library.base.domain.util.sp.SpHelper

/** The app's settings, as the Fitbit link stores its tokens. */
object SpStore {
    fun putValue(key: String, value: Any?) {
        SpHelper.put(key, value)
    }
}
