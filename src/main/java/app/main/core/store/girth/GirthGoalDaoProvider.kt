package app.main.core.store.girth

import com.torravel.foreign.domain.measure.dao.GirthGoalDao
import app.core.data.common.base.db.DaoManager

/**
 * Supplies the girth goal DAO of the shared database.
 */
internal object GirthGoalDaoProvider : () -> GirthGoalDao {
    /**
     * The DAO is fetched from the session on every call rather than cached, so callers always
     * get the one from the current database.
     */
    override fun invoke(): GirthGoalDao {
        return DaoManager.daoSession.girthGoalDao
    }
}
