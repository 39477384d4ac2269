package app.common.ui.util.drawable;

import android.graphics.drawable.GradientDrawable;

import app.common.ui.support.util.DensityUtils;

/**
 * Shape backgrounds built in code: filled or outlined rounded rectangles. Radii and widths are in
 * pixels unless a parameter says dp.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A fully rounded (pill) fill in color, for buttons. */
    public static GradientDrawable getColorBackground(int color) {
        return createSolidDrawable(color, DensityUtils.dpToPx(100));
    }

    /** Same pill fill as {@link #getColorBackground(int)}. */
    public static GradientDrawable createButtonBackground(int color) {
        return getColorBackground(color);
    }

    /** Same pill fill as {@link #getColorBackground(int)}. */
    public static GradientDrawable createBackground(int color) {
        return getColorBackground(color);
    }

    /** A fill in color with corners of radius pixels. */
    public static GradientDrawable createDrawable(int color, float radius) {
        return createSolidDrawable(color, (int) radius);
    }

    /** The pill fill of a button. */
    public static GradientDrawable createDrawable2(int color) {
        return getColorBackground(color);
    }

    public static GradientDrawable getThemeButtonDrawable(int color) {
        return getButtonBackground(color);
    }

    public static GradientDrawable getButtonBackground(int color) {
        return getColorBackground(color);
    }

    /** The pill fill of a button. */
    public static GradientDrawable getDrawables(int color) {
        return getColorBackground(color);
    }

    /** The pill fill of a button. */
    public static GradientDrawable getBackgroundSelector(int color) {
        return getColorBackground(color);
    }

    /** The drawable resId tinted with color. */
    public static android.graphics.drawable.Drawable tintDrawable(android.content.Context context, int color, int resId) {
        android.graphics.drawable.Drawable drawable = context.getResources().getDrawable(resId).mutate();
        drawable.setTint(color);
        return drawable;
    }

    public static android.graphics.drawable.Drawable getTintedDrawable(android.content.Context context, int color, int resId) {
        return tintDrawable(context, color, resId);
    }

    /** A pill fill in color. */
    public static GradientDrawable createFilledBackground(int color) {
        return getColorBackground(color);
    }

    /** A pill outline in color, strokeDp wide, with no fill. */
    public static GradientDrawable createBorderedBackground(int color, int strokeDp) {
        return createStrokeDrawable(DensityUtils.dpToPx(100), color, DensityUtils.dpToPx(strokeDp));
    }

    /** A pill fill in color. */
    public static GradientDrawable createSolidDrawable(int color) {
        return getColorBackground(color);
    }

    public static GradientDrawable createSolidBackground(int color) {
        return createSolidDrawable(color);
    }

    public static GradientDrawable createThemeBackground(int themeColor) {
        return createSolidDrawable(themeColor);
    }

    /** A pill outline in color, strokeDp wide. */
    public static GradientDrawable createStrokeDrawable(int color, int strokeDp) {
        return createBorderedBackground(color, strokeDp);
    }

    public static GradientDrawable createSolidDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createStrokeDrawable(float radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * A fill with its own radius per corner (top-left, top-right, bottom-right, bottom-left) and
     * the given alpha (0-255).
     */
    public static GradientDrawable createRoundDrawable(int color, float topLeft, float topRight,
                                                       float bottomRight, float bottomLeft) {
        return createCornerDrawable(color, topLeft, topRight, bottomRight, bottomLeft, 255);
    }

    /**
     * A fill with its own radius per corner (top-left, top-right, bottom-right, bottom-left) and
     * the given alpha (0-255).
     */
    public static GradientDrawable createCornerDrawable(int color, float topLeft, float topRight,
                                                        float bottomRight, float bottomLeft, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setAlpha(alpha);
        return drawable;
    }
}
