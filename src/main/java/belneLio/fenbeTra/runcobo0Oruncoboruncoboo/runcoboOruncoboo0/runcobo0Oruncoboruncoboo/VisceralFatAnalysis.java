/*
 * Builds the visceral fat report from the measured visfat figure, on one scale for both sexes.
 * createIndex sets the index and value type, a 0 to 20 display range and three limits. It then
 * reads the level that applyDirectedStandards stores in the report to set the standard flag and a
 * gap. getLevelLabels and getBarDrawable override those of the VisceralFatReport parent.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class VisceralFatAnalysis extends VisceralFatReport {
    public VisceralFatAnalysis(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexData report = new IndexData();
        report.setIndexType(6);
        report.setValueType(1);
        float fatRate20 = (float) measuredData.getVisfat();
        report.setValue(fatRate20);
        report.setRangeMin(0.0F);
        report.setRangeMax(20.0F);
        // Three ascending limits map onto the four labels in getLevelLabels.
        float[] limits = new float[]{6.0F, 11.0F, 15.0F};
        int[] limitIndicat = new int[]{0, 0, 1};
        int type = 1;
        report.setValueType(type);
        applyDirectedStandards(report, limits, limitIndicat, fatRate20, 1);
        // Levels up to 1 count as standard, and the gap below is set to 0 for those same levels,
        // so a report marked standard always has a gap of 0.
        report.setStandard(report.getLevel() <= 1);
        report.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));
        // Above the acceptable level, record how far the value is from 11
        if (report.getLevel() > 1) {
            // Example: a reading of 14 at a level above 1 gives a gap of 3.
            report.setGap(Math.abs(measuredData.getVisfat() - 11));
        } else {
            report.setGap(0.0F);
        }
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.scale_target_excellent), this.context.getResources().getString(R.string.scale_target_acceptable), this.context.getResources().getString(R.string.scale_target_hight), this.context.getResources().getString(R.string.scale_target_severely_high)};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar_visfat;
    }
}
