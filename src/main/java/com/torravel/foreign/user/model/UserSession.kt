package com.torravel.foreign.user.model

import app.core.data.common.base.db.DaoManager
import app.library.base.domain.util.sp.SpHelper
import app.scale.data.model.entity.UserProfile
import com.torravel.foreign.domain.user.dao.UserDao

/**
 * The signed-in account: while a session is stored, the main user (user type 0) of the app's
 * database, the local account (account type 0) before a synced one.
 */
object UserSession {

    @JvmStatic
    fun currentUser(): UserProfile? {
        if (SpHelper.getString(User.KEY_TOKEN, "").isEmpty()) {
            return null
        }
        return DaoManager.daoSession.userDao.queryBuilder()
            .where(UserDao.Properties.UserType.eq(0))
            .orderAsc(UserDao.Properties.AccountType)
            .limit(1)
            .unique()
    }

    /** Whether someone is signed in: a session is stored and its main user is in the database. */
    @JvmStatic
    fun isLoggedIn(): Boolean = currentUser() != null
}
