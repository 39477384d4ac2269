package app.scale.core.base.util.text.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.library.base.domain.remote.http.RequestParams;

/**
 * How a password goes to the backend: never as typed, but as the hex SHA-256 digest of the
 * password followed by the salt (none when salt is null), under "password".
 */
public final class PasswordUtil {

    private PasswordUtil() {
    }

    public static void putPassword(RequestParams params, String password, String salt) {
        params.put("password", digest(password + (salt == null ? "" : salt)));
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
