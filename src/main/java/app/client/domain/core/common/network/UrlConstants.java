package app.client.domain.core.common.network;

import app.scale.core.AppConfig;

/**
 * Where the app's API is. AppConfig.API_BASE_URL, unless the setting "runcobo.api_base_url" (a
 * system property) names another server, such as a test server on this machine.
 */
public final class UrlConstants {

    public static final String UPLOAD_SERVER_URL = System.getProperty("runcobo.api_base_url", AppConfig.API_BASE_URL);
    public static final String API_URL = UPLOAD_SERVER_URL + "/";
    public static final String SERVER_URL = API_URL;

    private UrlConstants() {
    }
}
