package app.module.scale.data.db.dao;

import com.torravel.foreign.user.model.UserSession;

/**
 * The stored session as the main presenter asks about it.
 */
public class SessionDao {

    /** True while a session is stored for a signed-in account. */
    public boolean hasLoggedInUser() {
        return UserSession.INSTANCE.isLoggedIn();
    }
}
