/*
 * Builds the body water report from the measured water percentage. createIndex picks a display
 * range and two limits by sex and leaves grading to applyDirectedStandards. It then reads back the
 * stored level to set the standard flag. The label and bar drawable overrides replace those of the
 * BodyWaterReport parent.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class WaterAnalysis extends BodyWaterReport {
    public WaterAnalysis(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexData report = new IndexData();
        report.setUnit("%");
        float waterValue = measuredData.getWater();
        float[] rangeLimits;
        int[] rangeTypes;
        report.setValue(waterValue);
        // Each branch sets two ascending limits, which match the three labels in getLevelLabels.
        // For men the bands are below 50, 50 to 65, and above 65.
        if (measuredData.isMale()) {
            // The display range is set apart from the limits, so changing it does not move any
            // band.
            report.setRangeMin(27.5f);
            report.setRangeMax(130);
            rangeLimits = new float[]{50.0F, 65.0F};
            rangeTypes = new int[]{1, 0};
        } else {
            report.setRangeMin(22.5f);
            report.setRangeMax(120);
            // Women's limits are each 5 lower than men's. A reading of 47 lies in the middle band
            // for a woman but below the first limit for a man.
            rangeLimits = new float[]{45.0F, 60.0F};
            rangeTypes = new int[]{1, 0};
        }
        applyDirectedStandards(report, rangeLimits, rangeTypes, waterValue, 1);
        // Only level 1 counts as qualified. Any other level from applyDirectedStandards is not.
        report.setStandard(report.getLevel() == 1);
        report.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.scale_target_low), this.context.getResources().getString(R.string.normality), this.context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar_water;
    }
}
