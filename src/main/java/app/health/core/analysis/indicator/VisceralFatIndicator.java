/*
 * Builds the visceral-fat report entry: the measured visceral-fat value on a 0 to 20 display
 * scale, with no unit, two fixed thresholds and a fixed description. Level choice uses the
 * inherited applyStandards rather than applyDirectedStandards. The labels start at qualified, so
 * the lowest band reads as qualified, then high, then serious excess.
 */
package app.health.core.analysis.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.VisceralFatReport;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

/**
 * 说明：内脏脂肪指标
 */
public class VisceralFatIndicator extends VisceralFatReport {

    public VisceralFatIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();

        report.setValueType(1);
        report.setValue(measuredDataModel.getVisfat());
        report.setRangeMin(0);
        report.setRangeMax(20);
        // Thresholds 9 and 14 give three bands, below 9, between 9 and 14, and above 14, one per
        // label.
        float[] standards = new float[]{9, 14};
        report.setValueType(1);
        applyStandards(report, standards, measuredDataModel.getVisfat(), 0);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));

        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
    }


    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_2;
    }

}
