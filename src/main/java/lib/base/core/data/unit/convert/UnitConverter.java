package lib.base.core.data.unit.convert;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Weight and length unit conversions.
 */
public final class UnitConverter {

    public static final float LB_PER_KG = 2.2046226f;
    public static final float CM_PER_INCH = 2.54f;

    private UnitConverter() {
    }

    public static float kgToLb(float kg) {
        return kg * LB_PER_KG;
    }

    public static float cmToInch(float cm) {
        return cm / CM_PER_INCH;
    }

    /** Rounded half up to one decimal. */
    public static float roundValue(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /** value with the given number of decimals, '.' as separator. */
    public static String formatDecimal(float value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
