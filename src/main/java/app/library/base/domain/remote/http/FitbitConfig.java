package app.library.base.domain.remote.http;

/**
 * The app's client registration with the Fitbit web API. The credentials are the app maker's and
 * are not in this source, like the other service keys in AppConfig.
 */
public final class FitbitConfig {
    public static final String CLIENT_ID = "YOUR_FITBIT_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_FITBIT_CLIENT_SECRET";
    public static final String REDIRECT_URI = "https://h5.example/fitbit/callback";
    /** Fitbit's web API; the setting "runcobo.fitbit_url" points it at another server. */
    public static final String API_URL = System.getProperty("runcobo.fitbit_url", "https://api.fitbit.com");

    private FitbitConfig() {
    }
}
