// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry
// doesn't serve and whose service can't be had here. It keeps the events the app logs, in order,
// each with its parameters, where the real SDK sends them to the analytics service.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** An event as it was logged: its name and a copy of its parameters (empty for none). */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params == null ? new Bundle() : new Bundle(params);
        }
    }

    private final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps the event with its parameters, as the SDK would send them. */
    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Event(name, params));
    }

    /** The names of the events logged so far, oldest first. */
    public synchronized List<String> loggedEvents() {
        List<String> names = new ArrayList<>();
        for (Event event : events) {
            names.add(event.name);
        }
        return names;
    }

    /** The events logged so far with their parameters, oldest first. */
    public synchronized List<Event> logged() {
        return new ArrayList<>(events);
    }
}
