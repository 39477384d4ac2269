/*
 * Reports skeletal muscle as a percentage. createIndex takes the muscle rate, sets display limits
 * for each gender and a fixed standard band for each gender, and hands them to the inherited
 * applyDirectedStandards to set the level. The other overrides supply the title, bar and report
 * drawables, chart and index type codes, the description and three level labels used by the shared
 * report code.
 */
package app.health.measure.report.indicator.body;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.PercentIndicator;
import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * Description: 骨骼肌指标
 */

public class SkeletalMuscleIndicator extends PercentIndicator {

    public SkeletalMuscleIndicator(Context context) {
        super(context);
    }


    @Override
    public int getTitleRes() {
        return R.string.muscle;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getChartType() {
        return 18;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_muscle;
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
    public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndexData result = new IndexData();
        result.setUnit("%");
        result.setValue(model.getMuscle());
        if (model.isMale()) {
            result.setRangeMin(24.5f);
            result.setRangeMax(118);
        } else {
            result.setRangeMin(20);
            result.setRangeMax(100);
        }

        // The band depends only on gender, through getStandardRange. The same unrounded muscle
        // rate is both the shown value and the one judged, so no rounding separates them.
        applyDirectedStandards(result, getStandardRange(model), new int[]{1, 0}, model.getMuscle(), 1);
        result.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_muscle));
        return result;
    }

    /**
     * Returns fixed band edges for each gender, rounded to two places: about 42.87 to 52.39 for
     * male and 37.77 to 46.16 for female. Each pair is 0.9 and 1.1 times a centre value, 47.629
     * for male and 41.965 for female.
     */
    private float[] getStandardRange(MeasuredDataModel model) {
        if (model.isMale()) {
            return new float[]{NumberUtils.roundTwoDecimal(42.86609888076782), NumberUtils.roundTwoDecimal(52.39189863204956)};
        } else {
            return new float[]{NumberUtils.roundTwoDecimal(37.768498957157135), NumberUtils.roundTwoDecimal(46.161498725414276)};
        }
    }


    @Override
    public int getIndexType() {
        return 8;
    }

}
