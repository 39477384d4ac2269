package app.common.ui.support.util;

import android.content.res.Resources;

/**
 * dp to pixels on this screen.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** Rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
