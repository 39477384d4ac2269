/*
 * Static helpers for a date picker: theme color and flag lookup, drawable and background tinting,
 * a scale bounce animator, accessibility announcements, and date arithmetic such as month lengths
 * with leap years and week indexes over Julian day numbers. The typeface fields are resolved once
 * in a static initializer from the running SDK level. The other methods keep no state and read the
 * build version or the given context's theme on every call.
 */
package app.lib.datepicker.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Calendar;

import app.lib.datepicker.R;

public class Utils {
    // Julian day of Monday, 29 December 1969
    public static final int JULIAN_DAY_EPOCH = 2440585;

    /**
     * Length in milliseconds of the animator built by createBounceAnimator.
     */
    public static final int ANIMATION_DURATION_MS = 544;

    /**
     * All three alpha constants equal 255, the largest value an 8-bit alpha channel holds.
     */
    public static final int MAX_ALPHA = 255;
    public static final int OPAQUE_ALPHA = 255;
    public static final int FULL_ALPHA = 255;
    /**
     * Null below API 16, where isJellyBeanOrHigher is false. It is declared above the static block
     * because Java runs static initializers in textual order, so the block reads an already set
     * value.
     */
    @Nullable
    @RequiresApi(16)
    public static final Typeface SANS_SERIF_LIGHT = isJellyBeanOrHigher() ?
            Typeface.create("sans-serif-light", Typeface.NORMAL) : null;

    static final String CALENDAR_PREFERENCES = "com.android.calendar_preferences";

    public static Typeface MEDIUM_TYPEFACE;
    public static Typeface THIN_TYPEFACE;

    static {
        // From API 21 both faces are bold variants. Below it, the thin face reuses the light face
        // when that exists and falls back to Typeface.DEFAULT when it is null.
        if (isSdkAtLeast(21)) {
            MEDIUM_TYPEFACE = Typeface.create(SANS_SERIF_LIGHT, Typeface.BOLD);
            THIN_TYPEFACE = Typeface.create("sans-serif-thin", Typeface.BOLD);
        } else {
            THIN_TYPEFACE = SANS_SERIF_LIGHT == null ? Typeface.DEFAULT : SANS_SERIF_LIGHT;
            MEDIUM_TYPEFACE = Typeface.DEFAULT;
        }
    }

    /**
     * Tints the drawable of an ImageView with a color.
     *
     * @param view  the ImageView
     * @param color the color
     */
    public static void setImageTint(ImageView view, @ColorInt int color) {
        // tintDrawable mutates the drawable, and the drawable is then set back on the view so the
        // view shows the tinted instance.
        Drawable d = view.getDrawable();
        tintDrawable(d, color);
        view.setImageDrawable(d);
    }

    /**
     * Retrieves a boolean value from a  theme.
     *
     * @param context      the context to get the theme from
     * @param attr         the id of the boolean attribute to fetch
     * @param defaultColor the value to return if the attribute is not set
     * @return the boolean
     */
    private static boolean getThemeBoolean(Context context, @AttrRes int attr,
                                           boolean defaultColor) {
        // recycle sits in finally so the TypedArray is released even when getBoolean throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defaultColor);
        } finally {
            a.recycle();
        }
    }

    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * month is a zero-based Calendar constant from JANUARY to DECEMBER. Any other value reaches
     * the default branch and throws IllegalArgumentException.
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian leap rule. Example: 2024 gives 29; 1900 gives 28 because it is
                // divisible by 100 but not by 400; 2000 gives 29 because it is divisible by 400.
                return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * Retrieves a color from a  theme.
     *
     * @param context      the context to get the theme from
     * @param attr         the id of the color to fetch
     * @return the color, or 0 if it is not set
     */
    public static int getThemeColor(Context context, int attr) {
        // Falls back to 0 when the attribute is unset, and recycles the array before returning.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});
        int theme_color = ta.getColor(0, 0);
        ta.recycle();
        return theme_color;
    }

    /**
     * Creates a bounce animation that scales the label down and up again.
     */
    public static ObjectAnimator createBounceAnimator(View labelToAnimate, float inMinimum,
                                                      float inMaximum) {
        // Scale starts at 1, dips to inMinimum at 27.5% of the 544 ms (about 150 ms), rises to
        // inMaximum at 69% (about 375 ms) and ends back at 1.
        final Keyframe kf0 = Keyframe.ofFloat(0f, 1);
        final Keyframe kf1 = Keyframe.ofFloat(.275f, inMinimum);
        final Keyframe kf2 = Keyframe.ofFloat(.69f, inMaximum);
        final Keyframe kf3 = Keyframe.ofFloat(1f, 1);

        // Sharing the same keyframes for X and Y keeps the scaling uniform.
        final PropertyValuesHolder scaleX =
                PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2, kf3);
        final PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2, kf3);

        final ObjectAnimator bounceAnimator =
                ObjectAnimator.ofPropertyValuesHolder(labelToAnimate, scaleX, scaleY);
        bounceAnimator.setDuration(ANIMATION_DURATION_MS);
        return bounceAnimator;
    }

    public static int getAccentColor(Context c) {
        // From Lollipop on, the framework's colorAccent attribute is read; on older versions the
        // library's own attribute is read instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return Utils.getThemeColor(c, android.R.attr.colorAccent);
        } else {
            return Utils.getThemeColor(c, R.attr.colorAccent);
        }
    }

    public static int getPrimaryColor(Context c) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return Utils.getThemeColor(c, android.R.attr.colorPrimary);
        } else {
            return Utils.getThemeColor(c, R.attr.colorPrimary);
        }
    }

    /**
     * Reads the library's themeFlag attribute and returns defaultVal when the theme does not set
     * it.
     */
    public static boolean getBooleanAttr(Context c, boolean defaultVal) {
        return Utils.getThemeBoolean(c, R.attr.themeFlag, defaultVal);
    }

    /**
     * Shifts the reference day back by diff, kept in 0 to 6, before counting whole weeks. Example:
     * firstDayOfWeek 1 gives diff 3 and refDay 2440585, equal to JULIAN_DAY_EPOCH, so day 2440592
     * yields week 1; firstDayOfWeek 6 gives diff -2, wrapped to 5, so refDay is 2440583.
     */
    public static int getWeeksSinceEpoch(int day, int firstDayOfWeek) {
        int diff = 4 - firstDayOfWeek;
        if (diff < 0) {
            diff += 7;
        }

        // 2440588 is the Julian day of 1 January 1970
        int refDay = 2440588 - diff;
        // Integer division truncates toward zero, so days up to six before refDay also yield week
        // 0.
        return (day - refDay) / 7;
    }

    /**
     * @return true on Jelly Bean (API 16) or higher
     */
    public static boolean isJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isTelevision(Context context) {
        // Compares the UI mode service's current mode type with the television mode.
        return ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE))
                .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static void tintBackground(@NonNull View view, @ColorInt int color) {
        final Drawable background = view.getBackground();
        // A ripple background keeps its ripple behaviour and only changes color. setRadius needs
        // API 23, hence the second version check; on a television the radius is fixed at 72.
        if (Build.VERSION.SDK_INT >= 21 && background instanceof RippleDrawable) {
            final RippleDrawable ripple = (RippleDrawable) background;
            ripple.setColor(ColorStateList.valueOf(color));
            if (Build.VERSION.SDK_INT >= 23 && isTelevision(view.getContext())) {
                ripple.setRadius(72);
            }
        } else {
            // Any other background is tinted with an SRC_ATOP color filter, which requires the
            // view to have a background.
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints a drawable with the given color.
     */
    public static void tintDrawable(Drawable drawable, @ColorInt int color) {
        // mutate comes before tinting so that drawables sharing the same constant state are not
        // tinted too.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color);
    }

    /**
     * Set the tint color list of an ImageView.
     */
    public static void setImageTintList(ImageView imageView, Drawable drawable,
                                        ColorStateList tintList) {
        // The wrapped drawable replaces the parameter, so the view receives the same instance the
        // tint list was set on.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable, tintList);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Announce for accessibility.
     */
    @SuppressLint("NewApi")
    public static void announceForAccessibility(View view, CharSequence contentDescription) {
        // Returns without announcing on versions before API 16 or when either argument is null.
        // The version check sits in isJellyBeanOrHigher, which is why NewApi is suppressed on this
        // method.
        if (!Utils.isJellyBeanOrHigher() || view == null || contentDescription == null) {
            return;
        }

        view.announceForAccessibility(contentDescription);
    }

    /**
     * Returns the Julian day of the Monday that starts the given week.
     */
    public static int toJulianDay(int julianMonday) {
        // Week index times 7 plus the epoch Monday. Example: 1 gives 2440592, and
        // getWeeksSinceEpoch(toJulianDay(n), 1) returns n.
        return (julianMonday * 7) + JULIAN_DAY_EPOCH;
    }
}
