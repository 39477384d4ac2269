/*
 * Base for indicators that turn a measurement into an IndexData. A subclass implements
 * createIndex, computes a value and calls applyStandards or applyDirectedStandards. Those store
 * the raw thresholds on the index, wrap them as Boundary objects and set the level to how many
 * boundaries the value has passed. The static applyColors later reads the index's bar drawable and
 * level to pick a background and a colour from gender- or config-dependent palettes, so both must
 * already be on the index. The Context kept at construction serves every string lookup here and in
 * subclasses.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import com.torravel.foreign.user.model.UserManager;

public abstract class IndexCalculatorBase {
    /**
     * Plain integer codes passed to IndexData setters and chart-type getters; TYPE_1_ALT shares
     * the value 1 with TYPE_1, and TYPE_0_ALT shares 0 with TYPE_0.
     */
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_10 = 10;
    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_22 = 22;
    public static final int TYPE_24 = 24;
    public static final int TYPE_21 = 21;
    public static final int TYPE_1 = 1;
    public static final int TYPE_1_ALT = 1;
    public static final int TYPE_0_ALT = 0;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_7 = 7;
    public static final int TYPE_6 = 6;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_23 = 23;
    public static final int TYPE_0 = 0;
    /**
     * Palette colours parsed once when the class loads; applyColors combines them into per-bar
     * arrays whose order must match the level order.
     */
    public static final int colorPurple = Color.parseColor("#A98CE9");
    public static final int colorCyan = Color.parseColor("#39BEE7");
    public static final int colorLime = Color.parseColor("#AACC1D");
    public static final int colorYellow = Color.parseColor("#F1C40F");
    public static final int colorRed = Color.parseColor("#E74C3C");
    public static final int colorGreen = Color.parseColor("#53A505");
    public static final int colorBlueDark = Color.parseColor("#4472c4");
    public static final int colorDarkGreen = Color.parseColor("#29AF1D");
    public static final int colorLightGreen = Color.parseColor("#65d643");
    public static final int colorPaleGreen = Color.parseColor("#a1e244");
    public static final int colorOrange = Color.parseColor("#F7B92B");
    public static final int colorMagenta = Color.parseColor("#cc00ff");
    public static final int colorRedBright = Color.parseColor("#ff0000");
    public static final int colorMint = Color.parseColor("#86D66D");
    public static final int colorGreenMid = Color.parseColor("#75D658");
    public static final int colorGreenBright = Color.parseColor("#65D643");
    /**
     * Held for resource lookups in getTitle, getDescription and subclass label and description
     * methods.
     */
    protected Context context;

    public IndexCalculatorBase(Context context) {
        this.context = context;
    }

    /**
     * All thresholds get the default direction 1, so a value exactly on a threshold counts as
     * having passed it.
     */
    protected void applyStandards(IndexData index, float[] standards, float value, int type) {
        index.setBoundaries(standards);
        applyBoundaries(index, buildBoundaries(standards), value, type);
    }

    /**
     * The symbols array gives one direction per threshold; a direction of 0 makes a value exactly
     * on that threshold stay below it, and a length mismatch throws from buildDirectedBoundaries.
     */
    protected void applyDirectedStandards(IndexData index, float[] standards, int[] symbols, float value, int type) {
        index.setBoundaries(standards);
        applyBoundaries(index, buildDirectedBoundaries(standards, symbols), value, type);
    }

    /**
     * 等级为数值越过的边界个数；数值恰好等于边界时，方向为 0 的边界不算越过
     */
    private void applyBoundaries(IndexData index, Boundary[] boundaries, float value, int type) {
        // The type argument is stored as the stand index before the level is computed.
        index.setStandIndex(type);
        int val = 0;
        // Boundaries are read in order, so they must be ascending; for example, with {2 (dir 0), 4
        // (dir 0)}, value 2 stops at once for level 0, value 3 passes 2 and stops at 4 for level
        // 1, and value 5 passes both for level 2.
        for (int i = 0; i < boundaries.length; i++) {
            if (value < boundaries[i].value || (value == boundaries[i].value && boundaries[i].direction == 0)) {
                break;
            }
            val++;
        }
        // An empty boundary array always gives level 0.
        index.setLevel(val);
    }

    /**
     * Chooses palettes from the index's bar drawable; the level must be below that palette's
     * length, for example 0 to 2 for bar3_3, or the array reads throw.
     */
    public static void applyColors(IndexData index, Context context) {
        // Gender code 1 selects the first palette for bar-style drawables; circle-style drawables
        // use one palette for everyone.
        boolean male = UserManager.INSTANCE.getGender() == 1;
        int[] bgs;
        int[] colorInts;

        switch (index.getBarRes()) {
            case R.drawable.bar4:
                bgs = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1};
                if (male) colorInts = new int[]{colorCyan, colorLime, colorYellow, colorRed};
                else colorInts = new int[]{colorBlueDark, colorPaleGreen, colorOrange, colorRedBright};
                break;
            case R.drawable.bar2:
                bgs = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1};
                if (male) colorInts = new int[]{colorCyan, colorLime};
                else colorInts = new int[]{colorBlueDark, colorPaleGreen};
                break;
            case R.drawable.bar3_1:
                bgs = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_yellow_1};
                if (male) colorInts = new int[]{colorCyan, colorLime, colorYellow};
                else colorInts = new int[]{colorBlueDark, colorPaleGreen, colorOrange};
                break;
            case R.drawable.bar2_1:
                bgs = new int[]{R.drawable.bar_cyan_1, R.drawable.bar_yellow_1};
                if (male) colorInts = new int[]{colorLime, colorYellow};
                else colorInts = new int[]{colorPaleGreen, colorOrange};
                break;
            case R.drawable.bar2_2:
                bgs = new int[]{R.drawable.bar_yellow_1, R.drawable.bar_cyan_1};
                if (male) colorInts = new int[]{colorYellow, colorLime};
                else colorInts = new int[]{colorOrange, colorPaleGreen};
                break;
            case R.drawable.bar_water:
                bgs = new int[]{R.drawable.circle_blue, R.drawable.circle_green, R.drawable.circle_yellow};
                colorInts = new int[]{colorBlueDark, colorLightGreen, colorOrange};
                break;
            case R.drawable.bar_visfat:
                bgs = new int[]{R.drawable.circle_green, R.drawable.circle_light_green, R.drawable.circle_yellow, R.drawable.circle_red};
                colorInts = new int[]{colorLightGreen, colorPaleGreen, colorOrange, colorRedBright};
                break;
            case R.drawable.bar_bone:
                bgs = new int[]{R.drawable.circle_yellow, R.drawable.circle_green, R.drawable.circle_dark_green};
                colorInts = new int[]{colorOrange, colorLightGreen, colorDarkGreen};
                break;
            case R.drawable.bar_bodyfat_lack:
                // AppConfig switches the body-fat palettes between two orderings of the green
                // shades and the last colour.
                if (AppConfig.isAltCircleStyle()) {
                    bgs = new int[]{R.drawable.circle_blue, R.drawable.circle_light_green, R.drawable.circle_green, R.drawable.circle_dark_green, R.drawable.circle_yellow};
                    colorInts = new int[]{colorBlueDark, colorMint, colorGreenMid, colorGreenBright, colorOrange};
                } else {
                    bgs = new int[]{R.drawable.circle_blue, R.drawable.circle_dark_green, R.drawable.circle_green, R.drawable.circle_light_green, R.drawable.circle_red};
                    colorInts = new int[]{colorBlueDark, colorDarkGreen, colorLightGreen, colorPaleGreen, colorRedBright};
                }
                break;
            case R.drawable.bar_bodyfat:
                if (AppConfig.isAltCircleStyle()) {
                    bgs = new int[]{R.drawable.circle_purple, R.drawable.circle_blue, R.drawable.circle_light_green, R.drawable.circle_green, R.drawable.circle_dark_green, R.drawable.circle_yellow};
                    colorInts = new int[]{colorMagenta, colorBlueDark, colorMint, colorGreenMid, colorGreenBright, colorOrange};
                } else {
                    bgs = new int[]{R.drawable.circle_purple, R.drawable.circle_blue, R.drawable.circle_dark_green, R.drawable.circle_green, R.drawable.circle_light_green, R.drawable.circle_red};
                    colorInts = new int[]{colorMagenta, colorBlueDark, colorDarkGreen, colorLightGreen, colorPaleGreen, colorRedBright};
                }
                break;
            case R.drawable.bar3_2:
                bgs = new int[]{R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1};
                if (male) colorInts = new int[]{colorLime, colorYellow, colorRed};
                else colorInts = new int[]{colorPaleGreen, colorOrange, colorRedBright};
                break;
            case R.drawable.bar3_3:
                bgs = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_dark_green_1};
                if (male) colorInts = new int[]{colorCyan, colorLime, colorGreen};
                else colorInts = new int[]{colorBlueDark, colorPaleGreen, colorDarkGreen};
                break;
            case R.drawable.bar_bmi_weight:
                bgs = new int[]{R.drawable.circle_blue, R.drawable.circle_green, R.drawable.circle_yellow, R.drawable.circle_red};
                colorInts = new int[]{colorBlueDark, colorLightGreen, colorOrange, colorRedBright};
                break;
            case R.drawable.bar5:
                bgs = new int[]{R.drawable.bar_blackish_1, R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1};
                if (male) colorInts = new int[]{colorPurple, colorCyan, colorLime, colorYellow, colorRed};
                else colorInts = new int[]{colorMagenta, colorBlueDark, colorPaleGreen, colorOrange, colorRedBright};
                break;
            // Any bar drawable not listed here throws, so a new indicator's bar resource needs a
            // case added.
            default:
                throw new RuntimeException();
        }

        // The level indexes both arrays: the background is one drawable, while the full colour
        // list is also kept on the index for the bar.
        index.setLevelBackground(bgs[index.getLevel()]);
        index.setColors(colorInts);
        index.setLevelColor(colorInts[index.getLevel()]);
    }

    /**
     * Final so the title always comes from the subclass's getTitleRes resource id.
     */
    public final String getTitle() {
        return context.getResources().getString(getTitleRes());
    }

    public final String getDescription() {
        // an indicator without a text (0, as the cardiac index) describes itself per level
        if (getDescRes() == 0) return "";
        return context.getResources().getString(getDescRes());
    }

    /**
     * Wraps each threshold with direction 1, preserving the array order that applyBoundaries
     * relies on.
     */
    protected Boundary[] buildBoundaries(float[] standards) {
        Boundary[] boundaries = new Boundary[standards.length];
        for (int i = 0; i < standards.length; i++) {
            boundaries[i] = new Boundary(standards[i]);
        }
        return boundaries;
    }

    protected Boundary[] buildDirectedBoundaries(float[] standards, int[] directions) {
        // Checked up front so every threshold gets a matching direction.
        if (standards.length != directions.length) {
            throw new IllegalArgumentException("values 和 directions 的长度必须相等");
        }

        Boundary[] boundaries = new Boundary[standards.length];
        for (int i = 0; i < standards.length; i++) {
            boundaries[i] = new Boundary(standards[i], directions[i]);
        }
        return boundaries;
    }

    /**
     * Implementations build a fresh IndexData from the measurement and usually finish it through
     * applyStandards or applyDirectedStandards.
     */
    public abstract IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel);

    public abstract String[] getLevelLabels();

    public abstract int getBarDrawable();

    public abstract int getReportDrawable();

    /**
     * Default chart code; the muscle storage and protein indicators override it with TYPE_18.
     */
    public int getChartType() {
        return TYPE_10;
    }

    public abstract int getTitleRes();

    public abstract int getDescRes();

    public abstract int getIndexType();

    public boolean isReversed() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isOptional() {
        return false;
    }

    /**
     * One threshold plus how a value exactly equal to it is treated; applyBoundaries tests only
     * for direction 0, so any other direction counts equality as passing.
     */
    public static class Boundary {
        float value;
        /**
         * Defaults to 1, so boundaries built without a direction count equality as passing.
         */
        int direction = 1;

        public Boundary(float standard) {
            this.value = standard;
        }

        public Boundary(float standard, int direction) {
            this.value = standard;
            this.direction = direction;
        }

        /**
         * Leaves value at 0 and direction at 1.
         */
        public Boundary() {
        }
    }
}
