package com.yolanda.health.qnbaselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Lets a full-screen window reach into the display cutout, so it is not cropped on notched phones. */
    public static void adjustWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}
