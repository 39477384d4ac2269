package core.common.lib.util.helper.login;

/**
 * Reads the app's list of sign-in types, written like "facebook,google".
 */
public final class LoginTypeUtils {

    private LoginTypeUtils() {
    }

    /** True when the list names at least one sign-in type. */
    public static boolean isSupported(String loginTypes) {
        if (loginTypes == null) {
            return false;
        }
        for (String type : loginTypes.split(",")) {
            if (!type.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
