package core.shared.app.data.prefs

import app.library.base.domain.util.sp.SpHelper

/** The app's settings store (SpHelper), reached as SpUtils.Store by the screens written against this name. */
object SpUtils {
    val Store: SpHelper
        get() = SpHelper
}
