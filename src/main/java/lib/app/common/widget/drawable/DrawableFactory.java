package lib.app.common.widget.drawable;

import android.graphics.drawable.GradientDrawable;

import app.common.ui.support.util.DensityUtils;

/**
 * Backgrounds drawn in code, in the colour a screen gives.
 */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /** A rounded button filled with color. */
    public static GradientDrawable createButtonBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtils.dpToPx(21));
        return drawable;
    }
}
