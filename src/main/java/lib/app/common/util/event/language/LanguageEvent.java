/*
 * Sends a local, in-process broadcast with no extras, received by screens that registered for
 * ACTION_LANGUAGE_CHANGED with LocalBroadcastManager.
 */
package lib.app.common.util.event.language;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.base.BaseApplication;

/**
 * Tells the open screens that the app language has changed.
 */
public final class LanguageEvent {
    public static final String ACTION_LANGUAGE_CHANGED = "action_language_changed";

    private LanguageEvent() {
    }

    public static void post() {
        // The application context lets it be posted without a screen at hand.
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(new Intent(ACTION_LANGUAGE_CHANGED));
    }
}
