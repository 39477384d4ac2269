package app.health.core.wrist.db

import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.wrist.bean.WristDeviceInfo

/**
 * The firmware facts of a user's band, kept per user under "key_wrist_firmware_version".
 */
object WristDeviceDao {
    private const val KEY_FIRMWARE_VERSION = "key_wrist_firmware_version"

    /** Null when no firmware version has been stored for the user. */
    fun getDeviceInfo(userId: Long): WristDeviceInfo? {
        val version = SpHelper.getInt(KEY_FIRMWARE_VERSION, -1, userId)
        return if (version < 0) null else WristDeviceInfo(version)
    }
}
