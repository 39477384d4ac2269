/*
 * Turns the measured water percentage into a mass of body weight and grades it against a band set
 * as a share of weight by sex. Unlike the bone report, it sets no index type, no precision
 * rounding and no gap.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

public class WaterMassReport extends WaterMassReport2 {

    public WaterMassReport(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel userMeasuredData, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();
        // A weight of 80 with 55% water gives 44, and the value is stored unrounded.
        float waterMass = userMeasuredData.getWeight()
                * userMeasuredData.getWater()
                / 100;
        report.setUnit(UnitHelper.getWeightUnit(context));
        report.setValue(waterMass);
        float waterMassAverage[];
        if (!userMeasuredData.isFemale()) {
            // These range limits are fixed numbers with no unit conversion, unlike the bone
            // report. The normal band is 50% to 65% of weight for men and 45% to 60% for women.
            report.setRangeMin(27.5f);
            report.setRangeMax(130f);
            // For a man weighing 80, the band is 40 to 52.
            waterMassAverage = new float[]{userMeasuredData.getWeight() * 50f / 100f, userMeasuredData.getWeight() * 65f / 100f};
        } else {
            report.setRangeMin(22.5f);
            report.setRangeMax(120f);
            waterMassAverage = new float[]{userMeasuredData.getWeight() * 45f / 100f, userMeasuredData.getWeight() * 60f / 100f};
        }
        applyDirectedStandards(report, waterMassAverage, new int[]{1, 0}, waterMass, 1);
        // This replaces the standard flag applyDirectedStandards left, so every level above 0
        // counts as standard and only level 0 does not.
        report.setStandard(report.getLevel() > 0);
        report.setDescription(context.getResources().getString(R.string.water_mass_desc));

        return report;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar_water;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

}
