/*
 * Builds the skeletal muscle report. The measured skeletal muscle percentage is turned into a mass
 * using body weight. That mass is graded against two limits that are also percentages of the same
 * weight, chosen by sex. createIndex fills one IndexData and hands the grading to
 * applyDirectedStandards from the base class. The other overrides return the labels, drawables and
 * string resources shown with the report.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;

public class SkeletalMuscleAnalysis extends IndexCalculatorBase {
    public SkeletalMuscleAnalysis(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexData report = new IndexData();
        // Percentage times weight over 100 gives a mass in the same figures as the weight, e.g. 40
        // percent of 70 gives 28.
        float muscleValue = (measuredData.getSkeletalMuscle() * measuredData.getWeight()) / 100.0f;
        report.setUnit(UnitHelper.getWeightUnit(this.context));
        report.setValue(muscleValue);
        float[] rangeLimits;
        int[] rangeTypes;
        if (measuredData.isMale()) {
            report.setRangeMin(24.5f);
            report.setRangeMax(118);
            // The limits scale with weight. For a man weighing 70 they are 34.3 and 41.3, so the
            // 28 above falls below the first limit.
            rangeLimits = new float[]{49.0f * measuredData.getWeight() / 100.0f, 59.0f * measuredData.getWeight() / 100.0f};
            rangeTypes = new int[]{1, 0};
        } else {
            report.setRangeMin(20.0f);
            report.setRangeMax(100);
            // For women the limits are 40 and 50 percent of weight, e.g. 24 and 30 at a weight of
            // 60.
            rangeLimits = new float[]{40.0f * measuredData.getWeight() / 100.0f, 50.0f * measuredData.getWeight() / 100.0f};
            rangeTypes = new int[]{1, 0};
        }
        applyDirectedStandards(report, rangeLimits, rangeTypes, muscleValue, 1);
        report.setDescription(this.context.getResources().getString(R.string.skeletal_muscle_mass_desc));
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.scale_target_low), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_skeletal_muscle_mass;
    }

    @Override
    public int getChartType() {
        return 18;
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
    public int getIndexType() {
        return 20;
    }
}
