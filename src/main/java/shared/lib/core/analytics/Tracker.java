package shared.lib.core.analytics;

import android.content.Context;

import app.shared.core.analytics.EventTracker;

/** Counts a screen being opened, as an analytics event named after the page. */
public class Tracker {
    public static void trackPage(Context context, String page) {
        EventTracker.INSTANCE.onEvent(context, page);
    }
}
