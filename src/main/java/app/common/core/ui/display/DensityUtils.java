package app.common.core.ui.display;

/** dp and sp to pixels under the name the report views give it: the app's DensityUtils. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return app.common.ui.support.util.DensityUtils.dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return app.common.ui.support.util.DensityUtils.spToPx(sp);
    }
}
