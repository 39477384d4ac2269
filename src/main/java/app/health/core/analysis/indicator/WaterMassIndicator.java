/*
 * Builds the body-water report entry: water mass is weight times the water percentage over 100,
 * judged against thresholds that are percentages of weight, with a display range, both chosen by
 * sex. After the inherited applyDirectedStandards sets the level, the standard flag is overwritten
 * so that any level above 0 counts as standard. The labels are low, qualified and enough.
 */
package app.health.core.analysis.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterMassReport2;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

/**
 * 说明：水分指标
 */
public class WaterMassIndicator extends WaterMassReport2 {

    public WaterMassIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();

        // Example: weight 70 with water 55 gives 70 * 55 / 100 = 38.5.
        float waterMass = measuredDataModel.getWeight() * measuredDataModel.getWater() / 100;
        report.setUnit(UnitHelper.getWeightUnit(context));
        report.setValue(waterMass);
        float[] standards;
        if (measuredDataModel.isMale()) {
            report.setRangeMin(27.5f);
            report.setRangeMax(130);
            // Men use 55% and 65% of weight, so weight 70 gives 38.5 and 45.5; women use 45% and
            // 60%.
            standards = new float[]{55 * measuredDataModel.getWeight() / 100, 65 * measuredDataModel.getWeight() / 100};
        } else {
            report.setRangeMin(22.5f);
            report.setRangeMax(120);
            standards = new float[]{45 * measuredDataModel.getWeight() / 100, 60 * measuredDataModel.getWeight() / 100};
        }

        applyDirectedStandards(report, standards, new int[]{1, 0}, waterMass, 1);
        report.setStandard(report.getLevel() > 0);//等级为0时不展示具体分析内容
        report.setDescription(context.getResources().getString(R.string.water_mass_desc));//分析内容
        return report;
    }


    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)};
    }


    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_3;
    }
}
