package common.kit.base.util.account.login;

import com.torravel.foreign.user.model.UserSession;

/** Whether an account is signed in on this phone (a session is stored). */
public class LoginManager {
    public boolean isLogin() {
        return UserSession.isLoggedIn();
    }
}
