package testsupport;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application, but the local broadcast manager outlives it with
 * the receivers of the screens earlier tests left started (a main screen's home tab saves each
 * result it hears). A test that counts what the app does on a broadcast starts with a new one.
 */
public final class Broadcasts {
    private Broadcasts() {
    }

    public static void isolate() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
