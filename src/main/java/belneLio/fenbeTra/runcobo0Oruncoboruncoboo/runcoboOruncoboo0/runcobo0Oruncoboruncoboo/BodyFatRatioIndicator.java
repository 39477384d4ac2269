/*
 * Grades the body fat percentage itself against fixed, sex-dependent limits, following the same
 * steps as the mass-based indicator but with plain percentage numbers. createIndex sets the
 * extremelyLow field for female measurements, and getLevelLabels and getBarDrawable pick their
 * label list and bar image from it. Both therefore depend on the latest createIndex call on the
 * same instance. After applyDirectedStandards runs, the standard flag and gap are set again from
 * the 6–25 or 14–32 bounds.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import app.core.health.report.indicator.BodyfatIndicator;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

public class BodyFatRatioIndicator extends BodyfatIndicator {
    public BodyFatRatioIndicator(Context context) {
        super(context);
    }

    // whether the extra "extremely low" level is shown
    private boolean extremelyLow;

    @Override
    public IndexData createIndex(MeasuredDataModel measuredDto, DeviceInfoModel deviceInfoModel) {
        IndexData indicator = new IndexData();
        indicator.setIndexType(4);
        indicator.setUnit("%");
        indicator.setValue(measuredDto.getBodyfat());
        indicator.setRangeMin(5F);
        indicator.setRangeMax(75F);
        float limitValue[] = null;
        if (measuredDto.isMale()) {
            limitValue = new float[]{6, 13, 17, 25};
        } else {
            // For women below 10%, a lowest limit of 10 is added ahead of the usual four, so a
            // reading of 8% is graded against 10, 14, 21, 25 and 32.
            if (indicator.getValue() < 10f) {
                // The male branch leaves this flag as it was. getLevelLabels and getBarDrawable
                // read it after this call.
                extremelyLow = true;
                limitValue = new float[]{10, 14, 21, 25, 32};
            } else {
                extremelyLow = false;
                limitValue = new float[]{14, 21, 25, 32};
            }
        }
        // There are five signs for five limits. With four limits this array is swapped for a
        // four-entry one, so the two counts agree.
        int signArray[] = {1, 1, 1, 1, 0};
        if (limitValue.length == 4) {
            signArray = new int[]{1, 1, 1, 0};
        }
        // The measured percentage is passed directly as the value to grade, and the last argument
        // goes from 2 to 3 when the extra limit is present.
        applyDirectedStandards(indicator, limitValue, signArray, measuredDto.getBodyfat(), limitValue.length == 4 ? 2 : 3);
        indicator.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        // This overrides what applyDirectedStandards set. Standard spans 6–25% for men and 14–32% for women.
        if (measuredDto.isMale()) {
            indicator.setStandard(indicator.getValue() >= 6 && indicator.getValue() <= 25);
            if (indicator.getValue() < 6) {
                // Example: 4% for a man is below 6, so the index is not standard and the gap is 2,
                // while 30% gives a gap of 5.
                indicator.setGap(Math.abs(indicator.getValue() - 6));
            } else if (indicator.getValue() > 25) {
                indicator.setGap(Math.abs(indicator.getValue() - 25));
            } else {
                indicator.setGap(0f);
            }
        } else {
            indicator.setStandard(indicator.getValue() >= 14 && indicator.getValue() <= 32);
            if (indicator.getValue() < 14) {
                // Example: for a woman, 10% gives a gap of 4 and 35% gives a gap of 3. Values from
                // 14 through 32, both ends included, get a gap of 0.
                indicator.setGap(Math.abs(indicator.getValue() - 14));
            } else if (indicator.getValue() > 32) {
                indicator.setGap(Math.abs(indicator.getValue() - 32));
            } else {
                indicator.setGap(0f);
            }
        }
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        if (extremelyLow) {
            return new String[]{context.getResources().getString(R.string.scale_target_extremely_low), context.getResources().getString(R.string.scale_target_thin), context.getResources().getString(R.string.scale_target_robust), context.getResources().getString(R.string.scale_target_fitness), context.getResources().getString(R.string.scale_target_acceptable), context.getResources().getString(R.string.scale_target_obesity)};
        } else {
            return new String[]{context.getResources().getString(R.string.scale_target_thin), context.getResources().getString(R.string.scale_target_robust), context.getResources().getString(R.string.scale_target_fitness), context.getResources().getString(R.string.scale_target_acceptable), context.getResources().getString(R.string.scale_target_obesity)};
        }
    }

    @Override
    public int getBarDrawable() {
        if (extremelyLow) {
            return R.drawable.bar_bodyfat;
        } else {
            return R.drawable.bar_bodyfat_lack;
        }
    }
}
