package shared.lib.core.ui.display;

import app.common.ui.support.util.DensityUtils;

/** dp and sp to pixels under the name the report views give it: DensityUtils'. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return DensityUtils.spToPx(sp);
    }
}
