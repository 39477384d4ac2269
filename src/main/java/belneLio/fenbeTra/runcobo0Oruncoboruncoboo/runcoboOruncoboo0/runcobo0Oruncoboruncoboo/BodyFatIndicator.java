/*
 * Grades body fat mass, computed from weight and body fat percentage, against sex-dependent limits
 * that are fixed percentages of the weight. createIndex builds the IndexData and sets the
 * extremelyLow field, and getLevelLabels and getBarDrawable choose their output from that field.
 * The instance therefore carries state between calls, and the labels and bar follow the latest
 * measurement passed in. After applyDirectedStandards runs, the standard flag and gap are set
 * again directly from the 6–25% or 14–32% bounds.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import scale.app.core.report.indicator.BodyfatMassIndicator;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

public class BodyFatIndicator extends BodyfatMassIndicator {
    public BodyFatIndicator(Context context) {
        super(context);
    }

    // whether the extra "extremely low" level is shown
    private boolean extremelyLow;

    @Override
    public IndexData createIndex(MeasuredDataModel measuredDto, DeviceInfoModel deviceInfoModel) {
        IndexData indicator = new IndexData();
        // body fat mass from the weight and the body fat percentage
        float fatAmount = measuredDto.getBodyfat() * measuredDto.getWeight() / 100;
        indicator.setIndexType(19);
        indicator.setUnit(UnitHelper.getWeightUnit(context));
        // Example: 20% of 70 kg gives 20 * 70 / 100 = 14. With zero weight the value and every
        // limit are 0.
        indicator.setValue(fatAmount);
        indicator.setRangeMin(5F);
        indicator.setRangeMax(75F);
        float limitValue[] = null;
        if (measuredDto.isMale()) {
            // Each limit is the weight times a fixed percentage, so for a positive weight,
            // comparing the mass with a limit is the same as comparing the percentage with that
            // number. For 70 kg the male limits are 4.2, 9.1, 11.9 and 17.5.
            limitValue = new float[]{measuredDto.getWeight() * 6 / 100, measuredDto.getWeight() * 13 / 100, measuredDto.getWeight() * 17 / 100, measuredDto.getWeight() * 25 / 100};
        } else {
            // The test uses the fat percentage, so below 10 it adds a fifth limit and a sixth level.
            if (measuredDto.getBodyfat() < 10f) {
                // The male branch never touches this flag. getLevelLabels and getBarDrawable read
                // it, so call them after this method.
                extremelyLow = true;
                limitValue = new float[]{measuredDto.getWeight() * 10 / 100, measuredDto.getWeight() * 14 / 100, measuredDto.getWeight() * 21 / 100, measuredDto.getWeight() * 25 / 100, measuredDto.getWeight() * 32 / 100};
            } else {
                extremelyLow = false;
                limitValue = new float[]{measuredDto.getWeight() * 14 / 100, measuredDto.getWeight() * 21 / 100, measuredDto.getWeight() * 25 / 100, measuredDto.getWeight() * 32 / 100};
            }
        }
        // The five-entry sign array fits the five limits of the extremely-low case. With four
        // limits it is replaced, so that each limit keeps exactly one sign.
        int signArray[] = {1, 1, 1, 1, 0};
        if (limitValue.length == 4) {
            signArray = new int[]{1, 1, 1, 0};
        }
        // The last argument rises from 2 to 3 together with the extra limit placed first.
        applyDirectedStandards(indicator, limitValue, signArray, fatAmount, limitValue.length == 4 ? 2 : 3);
        indicator.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        // This overrides what applyDirectedStandards set. Standard spans 6–25% of weight for men and 14–32% for
        // women. Outside that span the deviation is the distance to the nearer bound.
        if (measuredDto.isMale()) {
            indicator.setStandard(indicator.getValue() >= measuredDto.getWeight() * 6 / 100 && indicator.getValue() <= measuredDto.getWeight() * 25 / 100);
            if (indicator.getValue() < measuredDto.getWeight() * 6 / 100) {
                indicator.setGap(Math.abs(indicator.getValue() - measuredDto.getWeight() * 6 / 100));
            } else if (indicator.getValue() > measuredDto.getWeight() * 25 / 100) {
                indicator.setGap(Math.abs(indicator.getValue() - measuredDto.getWeight() * 25 / 100));
            } else {
                indicator.setGap(0f);
            }
        } else {
            // Example: 60 kg at 35% gives 21, which is above 60 * 32 / 100 = 19.2, so the index is
            // not standard and the gap is 1.8. With zero weight every bound is 0, so the result is
            // standard with gap 0.
            indicator.setStandard(indicator.getValue() >= measuredDto.getWeight() * 14 / 100 && indicator.getValue() <= measuredDto.getWeight() * 32 / 100);
            if (indicator.getValue() < measuredDto.getWeight() * 14 / 100) {
                indicator.setGap(Math.abs(indicator.getValue() - measuredDto.getWeight() * 14 / 100));
            } else if (indicator.getValue() > measuredDto.getWeight() * 32 / 100) {
                indicator.setGap(Math.abs(indicator.getValue() - measuredDto.getWeight() * 32 / 100));
            } else {
                indicator.setGap(0f);
            }
        }
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        // There is one more label than limits in each case: six with the extra lowest level and
        // five otherwise.
        if (extremelyLow) {
            return new String[]{context.getResources().getString(R.string.scale_target_extremely_low), context.getResources().getString(R.string.scale_target_thin), context.getResources().getString(R.string.scale_target_robust), context.getResources().getString(R.string.scale_target_fitness), context.getResources().getString(R.string.scale_target_acceptable), context.getResources().getString(R.string.scale_target_obesity)};
        } else {
            return new String[]{context.getResources().getString(R.string.scale_target_thin), context.getResources().getString(R.string.scale_target_robust), context.getResources().getString(R.string.scale_target_fitness), context.getResources().getString(R.string.scale_target_acceptable), context.getResources().getString(R.string.scale_target_obesity)};
        }
    }

    @Override
    public int getBarDrawable() {
        // The bar image follows the same flag as the labels, so the two switch together.
        if (extremelyLow) {
            return R.drawable.bar_bodyfat;
        } else {
            return R.drawable.bar_bodyfat_lack;
        }
    }
}
