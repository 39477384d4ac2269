/*
 * Turns a measurement into the body-fat-mass report entry: fat mass is weight times the body-fat
 * percentage over 100, and its level thresholds are fixed percentages of the same weight, chosen
 * by sex. createIndex fills an IndexData with type, unit, value, display range and description,
 * and leaves level choice to the inherited applyDirectedStandards; getLevelLabels gives four
 * labels for the three thresholds.
 */
package app.health.core.analysis.indicator;

import scale.app.core.report.indicator.BodyfatMassIndicator;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

/**
 * 说明：脂肪量指标
 */
public class BodyFatMassIndicator extends BodyfatMassIndicator {

    public BodyFatMassIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();

        // Percentage to mass: weight 70 with body fat 20 gives 70 * 20 / 100 = 14 in the weight's
        // unit.
        float bodyFatMass = measuredDataModel.getWeight() * measuredDataModel.getBodyfat() / 100;
        report.setIndexType(19);
        report.setUnit(UnitHelper.getWeightUnit(context));
        report.setValue(bodyFatMass);
        report.setRangeMin(5);
        report.setRangeMax(75);

        //标准:男性21~26%,女性31~36%
        float[] standards;
        if (measuredDataModel.isMale()) {
            // Men's thresholds are 11%, 21% and 26% of weight, so weight 70 gives 7.7, 14.7 and
            // 18.2.
            standards = new float[]{11 * measuredDataModel.getWeight() / 100, 21 * measuredDataModel.getWeight() / 100, 26 * measuredDataModel.getWeight() / 100};
        } else {
            // Women's thresholds are 21%, 31% and 36% of weight, each ten points above the men's.
            standards = new float[]{21 * measuredDataModel.getWeight() / 100, 31 * measuredDataModel.getWeight() / 100, 36 * measuredDataModel.getWeight() / 100};
        }
        applyDirectedStandards(report, standards, new int[]{1, 0, 0}, bodyFatMass, 1);
        report.setDescription(context.getResources().getString(R.string.bodyfat_mass_desc));

        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar4;
    }
}
