package app.library.base.domain.util.sp

import android.content.Context
import android.content.SharedPreferences
import com.torravel.foreign.base.BaseApplication

/**
 * The app's key-value settings. A userId other than 0 keeps the value apart for that user; 0 is
 * app-wide. mode 1 writes at once (commit), any other mode in the background (apply).
 */
object SpHelper {

    private const val FILE = "app_settings"

    private val prefs: SharedPreferences
        get() = BaseApplication.appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private fun keyOf(key: String, userId: Long) = if (userId == 0L) key else "${key}_$userId"

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String, userId: Long = 0L): String =
        prefs.getString(keyOf(key, userId), defValue) ?: defValue

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean, userId: Long = 0L): Boolean =
        prefs.getBoolean(keyOf(key, userId), defValue)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int, userId: Long = 0L): Int = prefs.getInt(keyOf(key, userId), defValue)

    @JvmStatic
    @JvmOverloads
    fun putString(key: String, value: String?, userId: Long = 0L, mode: Int = 0) = put(key, value, userId, mode)

    /** Stores a String, Boolean, Int, Long or Float; null removes the key. */
    @JvmStatic
    @JvmOverloads
    fun put(key: String, value: Any?, userId: Long = 0L, mode: Int = 0) {
        val k = keyOf(key, userId)
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(k)
            is String -> editor.putString(k, value)
            is Boolean -> editor.putBoolean(k, value)
            is Int -> editor.putInt(k, value)
            is Long -> editor.putLong(k, value)
            is Float -> editor.putFloat(k, value)
            else -> throw IllegalArgumentException("unsupported value type ${value.javaClass.name} for $key")
        }
        if (mode == 1) editor.commit() else editor.apply()
    }
}
