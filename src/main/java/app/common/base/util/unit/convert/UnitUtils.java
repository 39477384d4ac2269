package app.common.base.util.unit.convert;

import app.scale.sdk.ble.common.util.NumberUtils;

/** The height picker's conversions between cm and feet and inches. */
public class UnitUtils {
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static float footInchToCm(int foot, int inch) {
        return NumberUtils.feetInchesToCm(foot, inch);
    }

    /** {feet, inches} */
    public static int[] cmToFootInch(int cm) {
        return NumberUtils.cmToFeetInches(cm);
    }
}
