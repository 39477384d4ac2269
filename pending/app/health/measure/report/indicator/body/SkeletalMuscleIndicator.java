package app.health.measure.report.indicator.body;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.PercentIndicator;
import app.health.measure.report.result.IndicatorResult;
import app.health.measure.util.math.number.NumberUtils;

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
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportIconRes() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getIndicatorCode() {
        return 18;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_muscle;
    }

    @Override
    public String[] getLabels() {
        return new String[]{
                context.getResources().getString(R.string.substandard),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.overproof)
        };
    }

    @Override
    public IndicatorResult buildResult(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndicatorResult result = new IndicatorResult();
        result.setUnit("%");
        // The value is the muscle rate in percent. The standard limits below depend only on sex,
        // not on age or height.
        result.setValue(model.getMuscleRate());
        if (model.isMale()) {
            result.setStandardMin(24.5f);
            result.setStandardMax(118);
        } else {
            result.setStandardMin(20);
            result.setStandardMax(100);
        }

        // The scale band comes from getStandardRange, independent of the standard limits just set.
        applyScale(result, getStandardRange(model), new int[]{1, 0}, model.getMuscleRate(), 1);
        result.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_muscle));
        return result;
    }

    /**
     * Each pair is 0.9× and 1.1× of one center value. For males that center is about 47.63, giving
     * 42.87 to 52.39. For females it is about 41.97, giving 37.77 to 46.16.
     */
    private float[] getStandardRange(MeasuredDataModel model) {
        if (model.isMale()) {
            return new float[]{NumberUtils.toFloat(42.86609888076782), NumberUtils.toFloat(52.39189863204956)};
        } else {
            return new float[]{NumberUtils.toFloat(37.768498957157135), NumberUtils.toFloat(46.161498725414276)};
        }
    }


    @Override
    public int getIndicatorId() {
        return 8;
    }

}
