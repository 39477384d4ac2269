package com.torravel.foreign.base.mode;

import app.library.base.domain.util.sp.SpHelper;

/**
 * How the app is being used: with a signed-in cloud account (online), or entered as a tourist
 * without one (offline), which MainPresenter records as "key_is_tourist_enter".
 */
public final class AppMode {
    public static final int MODE_ONLINE = 0;
    public static final int MODE_OFFLINE = 1;

    private AppMode() {
    }

    public static int current() {
        return SpHelper.getBoolean("key_is_tourist_enter", false) ? MODE_OFFLINE : MODE_ONLINE;
    }

    /** Entered as a tourist: users and their pictures are kept on the phone only. */
    public static boolean isOfflineMode() {
        return current() == MODE_OFFLINE;
    }
}
