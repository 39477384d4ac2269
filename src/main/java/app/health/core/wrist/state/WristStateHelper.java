package app.health.core.wrist.state;

import android.content.Context;

import app.library.base.domain.util.sp.SpHelper;

/**
 * The wristband's connect state as the screens read it (0 not connected, 1 connected).
 */
public class WristStateHelper {
    public static final String KEY_CONNECT_STATE = "key_wrist_connect_state";

    public static void setConnectState(Context context, int state) {
        SpHelper.put(KEY_CONNECT_STATE, state);
    }
}
