/*
 * Builds the weight indicator: the measured weight is shown in the user's unit on a fixed 0 to 180
 * scale and graded against a band around a standard weight derived from gender and height. When
 * the simple-precision setting is on, both the value and the bounds drop a trailing .0. After
 * applyDirectedStandards, weights outside the band get a gap to the bound on the side they
 * crossed.
 */
package health.scale.core.report.indicator.item;

import android.content.Context;

import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WeightAnalysis;
import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

public class WeightIndex extends WeightAnalysis {

    public WeightIndex(Context ctx) {
        super(ctx);
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.substandard),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.overproof)
        };
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel device) {
        IndexData indicator = new IndexData();

        indicator.setIndexType(2);
        indicator.setUnit(UnitHelper.getWeightUnit(context));
        indicator.setRangeMin(0.0f);
        indicator.setRangeMax(180.0f);

        // Use the whole-number form when the one-decimal value ends in zero
        if (KgPrecisionUtils.isSimplePrecision(context)) {
            // For example, 70.04 rounds to 70.0, whose string ends in 0, so 70 is used; 70.46
            // becomes "70.5", so the unrounded weight is kept.
            String weightStr = String.valueOf(NumberUtils.roundOneDecimal(measuredData.getWeight()));
            if (weightStr.endsWith("0")) {
                indicator.setValue(NumberUtils.roundInt(measuredData.getWeight()));
            } else {
                indicator.setValue(measuredData.getWeight());
            }
        } else {
            indicator.setValue(measuredData.getWeight());
        }

        float[] ranges = computeWeightRanges(measuredData.getGender(), measuredData.getHeight());
        // Each bound is rounded in place, so grading and the gap below both use the rounded
        // figures; for example, 52.81 becomes 52.8 in either mode.
        for (int i = 0; i < ranges.length; i++) {
            if (KgPrecisionUtils.isSimplePrecision(context)) {
                float roundedRange = NumberUtils.roundOneDecimal(ranges[i]);
                String rangeStr = String.valueOf(roundedRange);
                if (rangeStr.endsWith("0")) {
                    ranges[i] = NumberUtils.roundInt(ranges[i]);
                } else {
                    ranges[i] = roundedRange;
                }
            } else {
                ranges[i] = NumberUtils.roundOneDecimal(ranges[i]);
            }
        }

        // Grading uses the raw weight, not the value that may have been rounded for display.
        applyDirectedStandards(indicator, ranges, new int[]{1, 0}, measuredData.getWeight(), 1);
        indicator.setDescription(context.getResources().getString(
                R.string.AnalysisReportViewController_standand_weight));

        // A gap is set only for weights flagged not standard: the distance to the upper bound when
        // flagged high, otherwise to the lower bound. A weight of 75 against an upper bound of
        // 71.5 gives 3.5.
        if (!indicator.isStandard()) {
            if (indicator.isHigh()) {
                indicator.setGap(Math.abs(ranges[1] - measuredData.getWeight()));
            } else {
                indicator.setGap(Math.abs(ranges[0] - measuredData.getWeight()));
            }
        }

        return indicator;
    }

    private float[] computeWeightRanges(int gender, int height) {
        // Gender 0 at 170 cm gives 21.5 × 1.7² = 62.135, so the bounds come out at about 52.81 and
        // 71.46 after two-decimal rounding.
        float heightRatio = getWeightFactor(gender, height);
        float[] multipliers = {0.85f, 1.15f};
        float[] ranges = new float[2];
        for (int i = 0; i < 2; i++) {
            ranges[i] = (float) NumberUtils.roundDoubleScale(multipliers[i] * heightRatio, 2);
        }
        return ranges;
    }

    // Standard weight from a target BMI and the height in centimetres
    public static float getWeightFactor(int gender, float height) {
        float factor = gender == 0 ? 21.5f : 22.0f;
        return factor * height * height / 10000.0f;
    }
}
