/*
 * Stores Wi-Fi scale users in a SQLite table of the app's database. Every access goes through the
 * db getter, which first runs CREATE TABLE IF NOT EXISTS, so no setup call is needed before use.
 * The find methods share query, which orders rows by _id and maps each one through read. save
 * writes a model and stores the row id on it, and delete matches on that id.
 */
package app.module.scale.data.db.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.core.data.common.base.db.DaoManager
import app.module.scale.data.db.WspUserModel

/**
 * The users the Wi-Fi scales keep, one row per user and scale in the app's database (table
 * WSP_USER, made on first use). A row is "unsynced" until the server has the user (uploaded), and
 * "method modified" while the server lacks its measuring method (methodSynced false).
 */
object WspUserDao {
    private const val TABLE = "WSP_USER"

    /**
     * The create statement runs on each access; it changes nothing once the table exists.
     */
    private val db: SQLiteDatabase
        get() = DaoManager.daoSession.database.also {
            it.execSQL("CREATE TABLE IF NOT EXISTS $TABLE (_id INTEGER PRIMARY KEY, MAC TEXT, USER_ID TEXT, " +
                    "SCALE_USER_ID TEXT, IDX INTEGER, KEY_VALUE INTEGER, METHOD INTEGER, UPLOADED INTEGER, METHOD_SYNCED INTEGER)")
        }

    fun findUnsynced(): List<WspUserModel> = query("UPLOADED = 0")

    fun findMethodModified(): List<WspUserModel> = query("UPLOADED = 1 AND METHOD_SYNCED = 0")

    /**
     * Null arguments become empty strings, so a null user id or MAC matches only rows stored with
     * an empty value, never rows whose column is NULL.
     */
    fun find(userId: String?, mac: String?): WspUserModel? =
        query("USER_ID = ? AND MAC = ?", userId.orEmpty(), mac.orEmpty()).firstOrNull()

    fun findAll(): List<WspUserModel> = query(null)

    /** Inserts the row, or replaces the one of the same id. */
    fun save(model: WspUserModel) {
        val values = ContentValues().apply {
            model.id?.let { put("_id", it) }
            put("MAC", model.mac)
            put("USER_ID", model.userId)
            put("SCALE_USER_ID", model.scaleUserId)
            put("IDX", model.index ?: 0)
            put("KEY_VALUE", model.key)
            put("METHOD", model.method)
            put("UPLOADED", if (model.isUploaded) 1 else 0)
            put("METHOD_SYNCED", if (model.isMethodSynced) 1 else 0)
        }
        // With CONFLICT_REPLACE, a model whose id already names a row replaces that row. Without
        // an id, SQLite assigns a new one. The returned row id, or -1 on failure, is written back
        // into the model.
        model.id = db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(model: WspUserModel) {
        db.delete(TABLE, "_id = ?", arrayOf(model.id.toString()))
    }

    fun deleteAll() {
        db.delete(TABLE, null, null)
    }

    private fun query(selection: String?, vararg args: String): List<WspUserModel> {
        val list = ArrayList<WspUserModel>()
        db.query(TABLE, null, selection, args, null, null, "_id").use { cursor ->
            while (cursor.moveToNext()) {
                list.add(read(cursor))
            }
        }
        return list
    }

    private fun read(cursor: Cursor) = WspUserModel().apply {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        mac = cursor.getString(cursor.getColumnIndexOrThrow("MAC"))
        userId = cursor.getString(cursor.getColumnIndexOrThrow("USER_ID"))
        scaleUserId = cursor.getString(cursor.getColumnIndexOrThrow("SCALE_USER_ID"))
        index = cursor.getInt(cursor.getColumnIndexOrThrow("IDX"))
        key = cursor.getInt(cursor.getColumnIndexOrThrow("KEY_VALUE"))
        method = cursor.getInt(cursor.getColumnIndexOrThrow("METHOD"))
        isUploaded = cursor.getInt(cursor.getColumnIndexOrThrow("UPLOADED")) == 1
        isMethodSynced = cursor.getInt(cursor.getColumnIndexOrThrow("METHOD_SYNCED")) == 1
    }
}
