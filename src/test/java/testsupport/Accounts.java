package testsupport;

import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;

import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;

/** Accounts signed up on the stand-in backend (started if need be); each becomes the signed-in user. */
public final class Accounts {
    /** The password every account here is signed up with. */
    public static final String PASSWORD = "secret1";

    private Accounts() {
    }

    /** Signs up Ann, born 1 January 1990, 170 cm, male, under a new e-mail. */
    public static UserModel signUp() {
        return signUp(170, 1);
    }

    /** Signs up Ann as above, of this height (cm) and gender (1 male, 0 female). */
    public static UserModel signUp(int height, int gender) {
        return signUp(user(height, gender));
    }

    /** Ann as above, not yet signed up, for a test that changes more of her before signUp(user). */
    public static UserModel user(int height, int gender) {
        UserModel user = new UserModel();
        user.email = "user" + System.nanoTime() + "@scale.test";
        user.accountName = "Ann";
        user.birthday = new Date(631152000000L);
        user.height = height;
        user.gender = gender;
        return user;
    }

    /** Signs up this user with PASSWORD; its serverId becomes the backend's id. */
    public static UserModel signUp(UserModel user) {
        try {
            StandInServer.ensureStarted();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new UserApi().register(user, PASSWORD, 0, "US", null, null, false).test().assertComplete();
        user.serverId = UserManager.INSTANCE.getUserId();
        return user;
    }
}
