/*
 * Builds the bone-mass report entry from the measured bone mass. The displayed value is rounded
 * according to the precision setting, while the display range and two level thresholds come from a
 * table keyed by sex and body weight. The unrounded bone mass, not the displayed value, goes to
 * the inherited applyDirectedStandards for the level, and three labels cover the bands that the
 * two thresholds create.
 */
package app.health.core.analysis.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BoneMassReport;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;
import app.health.core.unit.UnitHelper;
import com.torravel.foreign.base.setting.KgPrecisionUtils;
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
    public IndexData createIndex(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();

        float boneMass = measuredDataModel.getBone();
        report.setIndexType(10);
        report.setUnit(UnitHelper.getWeightUnit(context));
        // In the alternate unit, a value whose rounded form ends in "0" goes through
        // roundInt; any other value, and every value in the default unit, is rounded to two
        // places.
        if (KgPrecisionUtils.isSimplePrecision(context)) {
            // Example: 2.96 rounds to 3.0, whose text ends in "0", so roundInt is used; 2.84
            // rounds to 2.8, so the value is set to 2.84 at two places.
            if (String.valueOf(NumberUtils.roundOneDecimal((double) boneMass)).endsWith("0")) {
                report.setValue(NumberUtils.roundInt(boneMass));
            } else {
                report.setValue((float) NumberUtils.roundDoubleScale((double) boneMass, 2));
            }
        } else {
            report.setValue((float) NumberUtils.roundDoubleScale(boneMass, 2));
        }


        float[] standards;
        if (measuredDataModel.isMale()) {
            // Male weight bands are up to and including 60, above 60 and below 75, and 75 or more,
            // so exactly 60 uses the lightest band and exactly 75 the heaviest.
            if (measuredDataModel.getWeight() <= 60) {
                report.setRangeMin(1.15f);
                report.setRangeMax(5.4f);
                standards = new float[]{parseValue("2.3"), parseValue("2.7")};
            } else if (measuredDataModel.getWeight() < 75) {
                report.setRangeMin(1.35f);
                report.setRangeMax(6.2f);
                standards = new float[]{parseValue("2.7"), parseValue("3.1")};
            } else {
                report.setRangeMin(1.5f);
                report.setRangeMax(6.8f);
                standards = new float[]{parseValue("3.0"), parseValue("3.4")};
            }
        } else {
            // Female bands are up to and including 45, above 45 and below 60, and 60 or more; the
            // heaviest female band reuses the lightest male range and thresholds.
            if (measuredDataModel.getWeight() <= 45) {
                report.setRangeMin(0.8f);
                report.setRangeMax(4f);
                standards = new float[]{parseValue("1.6"), parseValue("2.0")};
            } else if (measuredDataModel.getWeight() < 60) {
                report.setRangeMin(1.0f);
                report.setRangeMax(4.8f);
                standards = new float[]{parseValue("2.0"), parseValue("2.4")};
            } else {
                report.setRangeMin(1.15f);
                report.setRangeMax(5.4f);
                standards = new float[]{parseValue("2.3"), parseValue("2.7")};
            }
        }

        // The level is judged on the raw boneMass, so a value shown rounded can sit on a different
        // side of a threshold than its display suggests.
        applyDirectedStandards(report, standards, new int[]{1, 0}, boneMass, 1);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));

        return report;
    }

    @Override
    public String[] getLevelLabels() {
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
