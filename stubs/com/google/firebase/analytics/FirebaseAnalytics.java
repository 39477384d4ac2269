// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry
// doesn't serve and whose service can't be had here. It keeps the events the app logs, in order,
// where the real SDK sends them to the analytics service.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps the event under its name; the parameters go with it as the SDK would send them. */
    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
    }

    /** The names of the events logged so far, oldest first. */
    public synchronized List<String> loggedEvents() {
        return new ArrayList<>(events);
    }
}
