package health.scale.core.report.indicator.item;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import health.scale.core.report.model.IndicatorData;
import health.scale.core.unit.UnitUtils;
import health.scale.core.util.math.number.Rounding;

/**
 * Muscle mass is graded against bounds that scale with body weight. The number of bounds and
 * labels must match what applyRanges expects.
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
    public int getDescriptionRes() {
        return R.string.skeletal_muscle_mass_desc;
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getMaxScale() {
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
    public int getPriority() {
        return 8;
    }

    @Override
    public IndicatorData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel device) {
        IndicatorData indicator = new IndicatorData();

        // Muscle rate is a percentage of weight, so the mass keeps the weight's own unit and
        // nothing is converted here. Example: 70 × 45 / 100 = 31.5.
        float muscleMass = measuredData.getWeight() * measuredData.getMuscleRate() / 100f;
        indicator.setUnit(UnitUtils.getUnit(context));
        indicator.setValue(muscleMass);

        // The bar ends depend on sex only. The value is not clamped to them.
        if (measuredData.isMale()) {
            indicator.setMinValue(24.5f);
            indicator.setMaxValue(118.0f);
        } else {
            indicator.setMinValue(20.0f);
            indicator.setMaxValue(100.0f);
        }

        float[] ranges = getMuscleRatios(measuredData);
        // The bounds arrive rounded to one decimal, while muscleMass stays unrounded, so the
        // comparison uses the exact mass.
        applyRanges(indicator, ranges, new int[]{1, 0}, muscleMass, 1);
        indicator.setDescription(context.getResources().getString(R.string.skeletal_muscle_mass_desc));

        return indicator;
    }

    // Lower and upper muscle mass bounds as a share of body weight
    private float[] getMuscleRatios(MeasuredDataModel measuredData) {
        float[] ratios;
        // Example, male at weight 70: 70 × 42.866… / 100 ≈ 30.0 and 70 × 52.392… / 100 ≈ 36.7, so
        // a mass of 31.5 falls between the bounds.
        if (measuredData.isMale()) {
            ratios = new float[2];
            ratios[0] = Rounding.roundOneDecimal(measuredData.getWeight() * 42.86609888076782 / 100.0);
            ratios[1] = Rounding.roundOneDecimal(measuredData.getWeight() * 52.39189863204956 / 100.0);
        } else {
            ratios = new float[2];
            ratios[0] = Rounding.roundOneDecimal(measuredData.getWeight() * 37.768498957157135 / 100.0);
            ratios[1] = Rounding.roundOneDecimal(measuredData.getWeight() * 46.161498725414276 / 100.0);
        }
        return ratios;
    }
}
