package app.library.base.domain.util.sp

import android.content.Context
import android.content.SharedPreferences
import com.torravel.foreign.base.BaseApplication

/**
 * The app's key-value settings. A userId other than 0 keeps the value apart for that user; 0 is
 * app-wide. mode 1 keeps the value in the persistent file, any other mode in the config file; a
 * key lives in one of them, the last written.
 */
object SpHelper {

    private const val FILE_CONFIG = "config"
    private const val FILE_PERSISTENT = "persistent"

    @JvmStatic
    fun initConfigSp(): SharedPreferences =
        BaseApplication.appContext.getSharedPreferences(FILE_CONFIG, Context.MODE_PRIVATE)

    @JvmStatic
    fun initPersistentSp(): SharedPreferences =
        BaseApplication.appContext.getSharedPreferences(FILE_PERSISTENT, Context.MODE_PRIVATE)

    private fun keyOf(key: String, userId: Long) = if (userId == 0L) key else "${key}_$userId"

    /** The file that holds the key, or the config file when neither does. */
    private fun holder(k: String): SharedPreferences {
        val config = initConfigSp()
        return if (config.contains(k)) config else initPersistentSp().takeIf { it.contains(k) } ?: config
    }

    /** A value kept as a number (put with a Long) reads back as its text. */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String, userId: Long = 0L): String =
        keyOf(key, userId).let { holder(it).all[it]?.toString() } ?: defValue

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean, userId: Long = 0L): Boolean =
        keyOf(key, userId).let { holder(it).getBoolean(it, defValue) }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int, userId: Long = 0L): Int =
        keyOf(key, userId).let { holder(it).getInt(it, defValue) }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long, userId: Long = 0L): Long =
        keyOf(key, userId).let { holder(it).getLong(it, defValue) }

    /** A value kept for one user, as getLong with that user's id. */
    fun getUserLong(key: String, defValue: Long, userId: Long): Long = getLong(key, defValue, userId)

    @JvmStatic
    @JvmOverloads
    fun putString(key: String, value: String?, userId: Long = 0L, mode: Int = 0) = put(key, value, userId, mode)

    /** Stores a String, Boolean, Int, Long or Float; null removes the key. */
    @JvmStatic
    @JvmOverloads
    fun put(key: String, value: Any?, userId: Long = 0L, mode: Int = 0) {
        val k = keyOf(key, userId)
        val target = if (mode == 1) initPersistentSp() else initConfigSp()
        val other = if (mode == 1) initConfigSp() else initPersistentSp()
        if (other.contains(k)) other.edit().remove(k).apply()
        val editor = target.edit()
        when (value) {
            null -> editor.remove(k)
            is String -> editor.putString(k, value)
            is Boolean -> editor.putBoolean(k, value)
            is Int -> editor.putInt(k, value)
            is Long -> editor.putLong(k, value)
            is Float -> editor.putFloat(k, value)
            else -> throw IllegalArgumentException("unsupported value type ${value.javaClass.name} for $key")
        }
        editor.apply()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun saveInt(key: String, value: Int, userId: Long, mode: Int) = put(key, value, userId, mode)

    fun saveValue(key: String, value: Any?, userId: Long, mode: Int) = put(key, value, userId, mode)

    /** Makes key exist: a missing key is stored empty (""), a stored one is left as it is. */
    @JvmStatic
    @JvmOverloads
    fun touch(key: String, userId: Long = 0L) {
        val k = keyOf(key, userId)
        if (!initConfigSp().contains(k) && !initPersistentSp().contains(k)) put(key, "", userId)
    }
    fun saveString(key: String, value: String?, userId: Long, mode: Int) = put(key, value, userId, mode)

    fun putValue(key: String, value: Any?, userId: Long, mode: Int) = put(key, value, userId, mode)

    /** The store itself, for the callers that reach it as SpHelper.instance. */
    val instance: SpHelper
        get() = this
    fun saveState(key: String, value: Boolean, userId: Long, mode: Int) = put(key, value, userId, mode)

    /** Writes what is still pending to disk before returning. */
    @JvmStatic
    fun commit() {
        initConfigSp().edit().commit()
        initPersistentSp().edit().commit()
    }
}
