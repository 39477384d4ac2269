package app.core.data.common.base.db

import android.content.Context

import app.scale.core.domain.data.dao.DaoMaster
import com.ixrivio.app.domain.db.dao.DaoSession

/**
 * The app's one database: opened by init() when the app starts, then shared through daoSession.
 */
object DaoManager {

    private const val DB_NAME = "torravel.db"

    lateinit var daoSession: DaoSession
        private set

    /** Opens (creating or upgrading) the database and starts the session every DAO comes from. */
    @JvmStatic
    fun init(context: Context) {
        val db = DaoMaster.DevOpenHelper(context, DB_NAME, null).writableDatabase
        daoSession = DaoMaster(db).newSession()
    }
}
