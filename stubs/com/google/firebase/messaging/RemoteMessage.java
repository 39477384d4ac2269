// Stand-in for FCM's RemoteMessage (com.google.firebase:firebase-messaging, not served here): read
// from the extras FCM delivers, where the data payload comes as plain keys and a notification
// payload as gcm.notification.title / gcm.notification.body.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && value != null) {
                data.put(key, String.valueOf(value));
            }
        }
        boolean hasNotification = extras.containsKey(KEY_TITLE) || extras.containsKey(KEY_BODY);
        notification = hasNotification
                ? new Notification(extras.getString(KEY_TITLE), extras.getString(KEY_BODY)) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
