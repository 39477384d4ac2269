package shared.lib.core.base.utils.unit;

import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * The goal ruler's weight conversions. Goals are kept in kg; the ruler shows lb for the pound
 * unit and stones (ten tenths, or fourteen pounds a stone for st:lb) for the stone units.
 */
public class UnitConverter {

    /** kg to the lb the pound ruler shows. */
    public static float toDisplayWeight(float kg) {
        return NumberUtils.kgToPoundsRounded(kg);
    }

    /** The lb of the pound ruler back to kg. */
    public static float fromDisplayWeight(float lb) {
        return NumberUtils.lbToKg(lb);
    }

    /** kg as "11st0.4lb" (st:lb) or in lb, as the report's hint shows it. */
    public static String formatWeight(float kg, boolean stAndLb, String stLabel, String lbLabel) {
        return NumberUtils.formatKgWeight(kg, stAndLb, stLabel, lbLabel);
    }

    /** A stone value on the st:lb ruler, whose small divisions are pounds. */
    public static float toSmallPartitionValue(double stone) {
        return (float) stone;
    }

    /** kg to the stones of the st:lb ruler. */
    public static float toPoundValue(float kg) {
        return NumberUtils.kgToStoneFloat(kg);
    }

    /** kg to the stones of the st ruler. */
    public static float toKgValue(float kg) {
        return NumberUtils.kgToStoneFloat(kg);
    }

    /** The stones of a stone ruler back to kg. */
    public static float fromPoundValue(float stone) {
        return NumberUtils.stoneToKg(stone);
    }
}
