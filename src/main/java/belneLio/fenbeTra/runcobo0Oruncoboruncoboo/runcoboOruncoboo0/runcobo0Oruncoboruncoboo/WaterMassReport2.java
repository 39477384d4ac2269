/*
 * Converts the water percentage into a mass in the user's weight unit and grades it against bounds
 * that are also percentages of body weight, so both sides scale with weight. The standard flag
 * follows the level that the base helper leaves on the report.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;

public class WaterMassReport2 extends IndexCalculatorBase {

    public WaterMassReport2(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel dm) {
        IndexData report = new IndexData();
        float weight = md.getWeight();
        float waterPercent = md.getWater();
        // Example: weight 70 at 50% water gives 35, while the male bounds at that weight are 38.5
        // and 45.5.
        float sampleValue = weight * waterPercent / 100f;

        report.setUnit(UnitHelper.getWeightUnit(context));
        report.setValue(sampleValue);

        float[] valueArray = null;
        if (md.isMale()) {
            // The display range uses the same fixed numbers as the percentage report and does not
            // scale with weight, unlike the bounds.
            report.setRangeMin(27.5f);
            report.setRangeMax(130.0f);
            valueArray = new float[]
                    {weight * 55f / 100, weight * 65f / 100};

        } else {
            report.setRangeMin(22.5f);
            report.setRangeMax(120.0f);
            valueArray = new float[]
                    {weight * 45f / 100, weight * 60f / 100};
        }
        int[] optimalColor = new int[]
                {1, 0};
        applyDirectedStandards(report, valueArray, optimalColor, sampleValue, 1);

        // This must follow applyDirectedStandards because it reads the level; a level of 0 or
        // lower gives false, which matches the level-above-0 test in BodyWaterReport.
        report.setStandard(report.getLevel() <= 0 ? false : true);
        report.setDescription(context.getResources().getString(R.string.water_mass_desc));
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_enough)
        };
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_water_mass;
    }

    @Override
    public int getTitleRes() {
        return R.string.water_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.water_mass_desc;
    }

    @Override
    public int getIndexType() {
        return 21;
    }
}
