/*
 * Turns a body weight and a muscle percentage into a muscle mass in the user's weight unit, then
 * grades that mass. createIndex picks display limits by isMale, asks getMuscleRatios for two
 * bounds that scale with weight, and hands them with the direction array {1, 0} to the inherited
 * applyDirectedStandards. The other overrides return fixed resource ids, labels and numbers for
 * the base class.
 */
package health.scale.core.report.indicator.item;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * Muscle mass is graded against bounds that scale with body weight. The number of bounds and
 * labels must match what applyDirectedStandards expects.
 */
public class SkeletalMuscleIndex extends IndexCalculatorBase {

    public SkeletalMuscleIndex(Context ctx) {
        super(ctx);
    }

    @Override
    public int getTitleRes() {
        return R.string.skeletal_muscle_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.skeletal_muscle_mass_desc;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getChartType() {
        return 18;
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
    public int getIndexType() {
        return 8;
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel device) {
        IndexData indicator = new IndexData();

        // Muscle is a percentage of body weight, so a reading of 40 at 70 kg gives a mass of 28;
        // this same figure is shown and graded.
        float muscleMass = measuredData.getWeight() * measuredData.getMuscle() / 100f;
        indicator.setUnit(UnitHelper.getWeightUnit(context));
        indicator.setValue(muscleMass);

        if (measuredData.isMale()) {
            indicator.setRangeMin(24.5f);
            indicator.setRangeMax(118.0f);
        } else {
            indicator.setRangeMin(20.0f);
            indicator.setRangeMax(100.0f);
        }

        // The bounds are masses, not fractions, so they compare directly with muscleMass in the
        // same unit.
        float[] ranges = getMuscleRatios(measuredData);
        applyDirectedStandards(indicator, ranges, new int[]{1, 0}, muscleMass, 1);
        indicator.setDescription(context.getResources().getString(R.string.skeletal_muscle_mass_desc));

        return indicator;
    }

    // Lower and upper muscle mass bounds as a share of body weight
    private float[] getMuscleRatios(MeasuredDataModel measuredData) {
        // Both branches build two values, lower first, as the bounds array for
        // applyDirectedStandards. At 70 kg a male gets about 30.006 and 36.674 before
        // roundOneDecimal; anyone else gets about 26.438 and 32.313.
        float[] ratios;
        if (measuredData.isMale()) {
            ratios = new float[2];
            ratios[0] = NumberUtils.roundOneDecimal(measuredData.getWeight() * 42.86609888076782 / 100.0);
            ratios[1] = NumberUtils.roundOneDecimal(measuredData.getWeight() * 52.39189863204956 / 100.0);
        } else {
            ratios = new float[2];
            ratios[0] = NumberUtils.roundOneDecimal(measuredData.getWeight() * 37.768498957157135 / 100.0);
            ratios[1] = NumberUtils.roundOneDecimal(measuredData.getWeight() * 46.161498725414276 / 100.0);
        }
        return ratios;
    }
}
