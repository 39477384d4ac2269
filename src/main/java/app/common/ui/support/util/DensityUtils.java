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

    /** sp to pixels, rounded to the nearest pixel. */
    public static int spToPx(float sp) {
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
