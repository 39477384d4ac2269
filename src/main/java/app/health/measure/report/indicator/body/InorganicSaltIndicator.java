package app.health.measure.report.indicator.body;

import health.scale.core.report.indicator.item.WeightIndex;
import android.content.Context;

import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BoneMassReport;
import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;
import app.health.core.unit.UnitHelper;

/**
 * Description: 无机盐
 */

public class InorganicSaltIndicator extends BoneMassReport {

    public InorganicSaltIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndexData result = new IndexData();
        float value = model.getBone();
        result.setIndexType(10);
        result.setUnit(UnitHelper.getWeightUnit(context));
        float roundedValue;
        // When KgPrecisionUtils.isSimplePrecision(context) is true, a value whose normalized text ends
        // in "0" is truncated instead of rounded to two places. Every other case rounds to two
        // places.
        if (KgPrecisionUtils.isSimplePrecision(context)) {
            String valueStr = String.valueOf(NumberUtils.roundOneDecimal(value));
            if (valueStr.endsWith("0")) {
                roundedValue = NumberUtils.roundInt(value);
            } else {
                roundedValue = (float) NumberUtils.roundDoubleScale(value, 2);
            }
        } else {
            roundedValue = (float) NumberUtils.roundDoubleScale(value, 2);
        }
        // Only the displayed value is rounded. applyDirectedStandards below receives the raw value, so the
        // level is judged on the unrounded figure.
        result.setValue(roundedValue);

        // Male bands are weight 60 and under, below 75, then 75 and over. Female bands are 45 and
        // under, below 60, then 60 and over. The oldest female band uses the same limits as the
        // youngest male band.
        if (model.isMale()) {
            if (model.getWeight() <= 60) {
                result.setRangeMin(1.15f);
                result.setRangeMax(5.4f);
            } else if (model.getWeight() < 75) {
                result.setRangeMin(1.35f);
                result.setRangeMax(6.2f);
            } else {
                result.setRangeMin(1.5f);
                result.setRangeMax(6.8f);
            }
        } else {
            if (model.getWeight() <= 45) {
                result.setRangeMin(0.8f);
                result.setRangeMax(4f);
            } else if (model.getWeight() < 60) {
                result.setRangeMin(1f);
                result.setRangeMax(4.8f);
            } else {
                result.setRangeMin(1.15f);
                result.setRangeMax(5.4f);
            }
        }


        // The scale band comes from gender and height through getRanges, not from the age-based
        // limits set above.
        applyDirectedStandards(result, getRanges(model.getGender(), model.getHeight()), new int[]{1, 0}, value, 1);
        result.setDescription(context.getResources().getString(R.string.inorganic_salt_desc));
        return result;
    }

    @Override
    public int getTitleRes() {
        return R.string.inorganic_salt;
    }


    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLevelLabels() {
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
        float standardValue = WeightIndex.getWeightFactor(gender, height);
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
     * This applies the same truncate-or-round rule as createIndex, so the band edges match how the
     * value is shown.
     */
    private float roundValue(float value) {
        if (KgPrecisionUtils.isSimplePrecision(context)
                && String.valueOf(NumberUtils.roundOneDecimal(value)).endsWith("0")) {
            return NumberUtils.roundInt(value);
        } else {
            return NumberUtils.roundFloatScale(value, 2);
        }
    }

}
