package app.health.core.analysis.indicator;

import android.content.Context;

import app.health.core.analysis.model.ReportItem;
import app.health.core.common.util.math.NumberUtils;
import app.health.core.unit.UnitHelper;
import com.torravel.foreign.base.settings.UnitSettings;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

/**
 * 说明：骨量指标
 */
public class BoneMassIndicator extends BoneMassReport {

    public BoneMassIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItem buildReportItem(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        ReportItem report = new ReportItem();

        float boneMass = measuredDataModel.getBoneMass();
        report.setType(10);
        report.setUnit(UnitHelper.getWeightUnit(context));
        // In the alternate unit, a value whose rounded form ends in "0" goes through
        // normalizeValue; any other value, and every value in the default unit, is rounded to two
        // places.
        if (UnitSettings.isAlternateUnit(context)) {
            if (String.valueOf(NumberUtils.roundValue((double) boneMass)).endsWith("0")) {
                report.setValue(NumberUtils.normalizeValue(boneMass));
            } else {
                report.setValue((float) NumberUtils.roundToScale((double) boneMass, 2));
            }
        } else {
            report.setValue((float) NumberUtils.roundToScale(boneMass, 2));
        }


        float[] standards;
        // Weight brackets are men up to and including 60, below 75, then the rest, and women up to
        // and including 45, below 60, then the rest. Each bracket sets its own bar range and
        // standards.
        if (measuredDataModel.isMale()) {
            if (measuredDataModel.getWeight() <= 60) {
                report.setMinValue(1.15f);
                report.setMaxValue(5.4f);
                standards = new float[]{toFloat("2.3"), toFloat("2.7")};
            } else if (measuredDataModel.getWeight() < 75) {
                report.setMinValue(1.35f);
                report.setMaxValue(6.2f);
                standards = new float[]{toFloat("2.7"), toFloat("3.1")};
            } else {
                report.setMinValue(1.5f);
                report.setMaxValue(6.8f);
                standards = new float[]{toFloat("3.0"), toFloat("3.4")};
            }
        } else {
            if (measuredDataModel.getWeight() <= 45) {
                report.setMinValue(0.8f);
                report.setMaxValue(4f);
                standards = new float[]{toFloat("1.6"), toFloat("2.0")};
            } else if (measuredDataModel.getWeight() < 60) {
                report.setMinValue(1.0f);
                report.setMaxValue(4.8f);
                standards = new float[]{toFloat("2.0"), toFloat("2.4")};
            } else {
                report.setMinValue(1.15f);
                report.setMaxValue(5.4f);
                standards = new float[]{toFloat("2.3"), toFloat("2.7")};
            }
        }

        // Classification uses the unrounded bone mass, not the displayed value.
        applyStandards(report, standards, new int[]{1, 0}, boneMass, 1);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));

        return report;
    }

    /**
     * Three names for two standards; keep one more name than there are thresholds.
     */
    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)};
    }


    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

}
