package com.torravel.foreign.system.view.widget.gallery;

import android.app.Activity;

/**
 * The screen as an activity sees it.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
