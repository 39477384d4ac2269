package app.health.measure.report.indicator.body;

import android.content.Context;

import com.torravel.foreign.base.social.SocialLoginHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.health.measure.report.indicator.IndicatorBase;
import app.health.measure.report.result.IndicatorResult;
import app.health.measure.util.math.number.NumberUtils;
import app.health.measure.unit.UnitHelper;

/**
 * Description: 无机盐
 */

public class InorganicSaltIndicator extends IndicatorBase {

    public InorganicSaltIndicator(Context context) {
        super(context);
    }

    @Override
    public IndicatorResult buildResult(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndicatorResult result = new IndicatorResult();
        float value = model.getIndexValue();
        result.setIndicatorType(10);
        result.setUnit(UnitHelper.getUnit(context));
        float roundedValue;
        // When SocialLoginHelper.isEnabledFor(context) is true, a value whose normalized text ends
        // in "0" is truncated instead of rounded to two places. Every other case rounds to two
        // places.
        if (SocialLoginHelper.isEnabledFor(context)) {
            String valueStr = String.valueOf(NumberUtils.normalizeDouble(value));
            if (valueStr.endsWith("0")) {
                roundedValue = NumberUtils.truncate(value);
            } else {
                roundedValue = (float) NumberUtils.roundDouble(value, 2);
            }
        } else {
            roundedValue = (float) NumberUtils.roundDouble(value, 2);
        }
        // Only the displayed value is rounded. applyScale below receives the raw value, so the
        // level is judged on the unrounded figure.
        result.setValue(roundedValue);

        // Male bands are age 60 and under, below 75, then 75 and over. Female bands are 45 and
        // under, below 60, then 60 and over. The oldest female band uses the same limits as the
        // youngest male band.
        if (model.isMale()) {
            if (model.getAge() <= 60) {
                result.setStandardMin(1.15f);
                result.setStandardMax(5.4f);
            } else if (model.getAge() < 75) {
                result.setStandardMin(1.35f);
                result.setStandardMax(6.2f);
            } else {
                result.setStandardMin(1.5f);
                result.setStandardMax(6.8f);
            }
        } else {
            if (model.getAge() <= 45) {
                result.setStandardMin(0.8f);
                result.setStandardMax(4f);
            } else if (model.getAge() < 60) {
                result.setStandardMin(1f);
                result.setStandardMax(4.8f);
            } else {
                result.setStandardMin(1.15f);
                result.setStandardMax(5.4f);
            }
        }


        // The scale band comes from gender and height through getRanges, not from the age-based
        // limits set above.
        applyScale(result, getRanges(model.getGender(), model.getHeight()), new int[]{1, 0}, value, 1);
        result.setDescription(context.getResources().getString(R.string.inorganic_salt_desc));
        return result;
    }

    @Override
    public int getTitleRes() {
        return R.string.inorganic_salt;
    }


    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLabels() {
        return new String[]{
                context.getResources().getString(R.string.substandard),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.overproof)
        };
    }

    /**
     * Both genders get a band of plus or minus 10% around a gender-specific share of the standard
     * value. For gender 0 with a standard value of 60: 60 × 0.05235 = 3.141, giving about 2.83 to
     * 3.46. For other genders: 60 × 0.05782 = 3.4692, giving about 3.12 to 3.82.
     */
    private float[] getRanges(int gender, float height) {
        float standardValue = StandardValues.getStandardValue(gender, height);
        float[] ranges;
        if (gender == 0) {
            float minValue = standardValue * 0.05235f;
            // The maximum must be taken before minValue is scaled by 0.9. Swapping these lines
            // would shrink the maximum.
            float maxValue = minValue * 1.1f;
            minValue = minValue * 0.9f;
            ranges = new float[]{roundValue(minValue), roundValue(maxValue)};
        } else {
            standardValue = standardValue * 0.05782f;
            float maxValue = standardValue * 1.1f;
            float minValue = standardValue * 0.9f;
            ranges = new float[]{roundValue(minValue), roundValue(maxValue)};
        }
        return ranges;
    }

    /**
     * This applies the same truncate-or-round rule as buildResult, so the band edges match how the
     * value is shown.
     */
    private float roundValue(float value) {
        if (SocialLoginHelper.isEnabledFor(context)
                && String.valueOf(NumberUtils.normalize(value)).endsWith("0")) {
            return NumberUtils.truncate(value);
        } else {
            return NumberUtils.roundTo(value, 2);
        }
    }

}
