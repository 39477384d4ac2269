package app.main.core.store.girth

import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao
import app.core.data.common.base.db.DaoManager

/**
 * Supplies the girth measured data DAO of the shared database.
 */
internal object GirthMeasuredDataDaoProvider : () -> GirthMeasuredDataDao {
    /**
     * The DAO is fetched from the session on every call rather than cached, so callers always
     * get the one from the current database.
     */
    override fun invoke(): GirthMeasuredDataDao {
        return DaoManager.daoSession.girthMeasuredDataDao
    }
}
