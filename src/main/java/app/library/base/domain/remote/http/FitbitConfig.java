package app.library.base.domain.remote.http;

/**
 * The app's client registration with the Fitbit web API. The credentials are the app maker's and
 * are not in this source, like the other service keys in AppConfig.
 */
public final class FitbitConfig {
    public static final String CLIENT_ID = "YOUR_FITBIT_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_FITBIT_CLIENT_SECRET";
    public static final String REDIRECT_URI = "https://h5.example/fitbit/callback";

    private FitbitConfig() {
    }
}
