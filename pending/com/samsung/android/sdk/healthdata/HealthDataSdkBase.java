/*
 * Checks a Context and, if it passes, sets a static flag shared by every instance. It also reports
 * a fixed version code and name, and isSupported returns true for any major version.
 */
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public final class HealthDataSdkBase {
    static boolean initialized;

    public final void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is invalid.");
        }
        try {
            // The result is discarded; the call only tests whether it throws, and any exception
            // becomes the same error as a null context.
            context.getApplicationContext();
        } catch (Exception e) {
            throw new IllegalArgumentException("context is invalid.");
        }
        initialized = true;
    }

    public final int getVersionCode() {
        return 103000;
    }

    public final String getVersionName() {
        return "1.3.0";
    }

    public final boolean isSupported(int majorVersion) {
        return true;
    }
}
