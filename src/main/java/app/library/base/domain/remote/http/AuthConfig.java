package app.library.base.domain.remote.http;

/**
 * The Authorization header the health service's token endpoints take: "Basic " and the client
 * credentials, set where that service is configured. Empty until then.
 */
public final class AuthConfig {
    public static String authorization = "";

    private AuthConfig() {
    }
}
