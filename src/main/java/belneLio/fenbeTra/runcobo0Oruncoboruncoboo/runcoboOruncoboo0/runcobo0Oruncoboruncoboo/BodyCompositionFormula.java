/*
 * Computes a linear estimate from a measurement record using six-element coefficient arrays.
 * calculateWithCoefficients does the arithmetic and the clamping. calculateDefault picks an array
 * by sex, and calculateByRatio picks one through selectCoefficientsHigh for male records or
 * selectCoefficientsLow for all others.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import app.scale.sdk.ble.common.util.NumberUtils;

public class BodyCompositionFormula {

    /**
     * Each array is read by position: 0 is a constant, 1 multiplies height squared, 2 multiplies
     * weight times 1000, 3 multiplies resistance, 4 is subtracted for non-male records and 5
     * multiplies age.
     */
    public static final float[] COEFFICIENTS_TIER1 = {1.662f, 0.00089f, 0.00039f, 0.001f, 3.3f, 0.080f};
    public static final float[] COEFFICIENTS_TIER2 = {2.877f, 0.00090f, 0.00039200f, 0.00095f, 4.5f, 0.0693f};
    public static final float[] COEFFICIENTS_TIER3 = {4.826f, 0.00090580f, 0.00039f, 0.00090f, 6.311f, 0.0442f};
    public static final float[] COEFFICIENTS_TIER4 = {6.771f, 0.00091210f, 0.00039200f, 0.00083f, 8.5f, 0.0190f};
    public static final float[] COEFFICIENTS_TIER5 = {10.659f, 0.00092480f, 0.00039f, 0.00069f, 12.89f, 0.0100f};

    // Linear estimate from height, weight, resistance, sex and age
    public static float calculateWithCoefficients(float[] coeffs, MeasuredDataModel measuredDataModel) {

        float height;
        if (measuredDataModel.getPreciseHeight() > 0.0) {
            height = (float) measuredDataModel.getPreciseHeight();
        } else {
            height = measuredDataModel.getHeight();
        }
        int pal = measuredDataModel.getResistance();
        // A zero resistance becomes 200 only when the record asks for a default; otherwise it
        // stays 0 and drops out of the sum.
        if (pal == 0) {
            if (measuredDataModel.useDefaultResistance()) {
                pal = 200;
            } else {
                pal = 0;
            }
        }

        // Example with TIER1, height 170, weight 60, resistance 500, female, age 30: 1.662 +
        // 25.721 + 23.4 - 0.5 - 3.3 - 2.4 = 44.583.
        float sample = coeffs[0] + coeffs[1] * height * height + coeffs[2] * 1000 * measuredDataModel.getWeight()
                - coeffs[3] * pal - coeffs[4] * (measuredDataModel.isMale() ? 0 : 1) - coeffs[5] * measuredDataModel.getAge();

        // Keep the result clearly below the body weight
        if (sample >= measuredDataModel.getWeight() * 0.95f && sample <= measuredDataModel.getWeight()) {
            sample = measuredDataModel.getWeight() * 0.949f;
        } else if (sample < 0) {
            sample = 0;
        }
        return sample;
    }

    public static float calculateDefault(MeasuredDataModel measuredDataModel) {
        float[] coefficients = measuredDataModel.isMale() ? COEFFICIENTS_TIER2 : COEFFICIENTS_TIER1;
        return calculateWithCoefficients(coefficients, measuredDataModel);
    }

    public static float calculateByRatio(MeasuredDataModel dataModel) {
        float ratio = NumberUtils.roundFloatScale((float) 0, 3);
        float[] coef = dataModel.isMale() ? selectCoefficientsHigh(ratio) : selectCoefficientsLow(ratio);
        return calculateWithCoefficients(coef, dataModel);
    }

    public static float[] selectCoefficientsHigh(float ratio) {
        // A ratio of exactly 0.9 gives the second tier, because only ratios above 0.9 reach the
        // first.
        if (ratio > 0.9) {
            return COEFFICIENTS_TIER1;
        } else if (ratio >= 0.85) {
            return COEFFICIENTS_TIER2;
        } else {
            return COEFFICIENTS_TIER3;
        }
    }

    public static float[] selectCoefficientsLow(float ratio) {
        if (ratio > 0.8) {
            return COEFFICIENTS_TIER1;
        } else if (ratio >= 0.75) {
            return COEFFICIENTS_TIER2;
        } else {
            return COEFFICIENTS_TIER3;
        }
    }
}
