/*
 * Builds the visceral fat report from the record's raw value on a fixed 0 to 20 display range,
 * graded against the cut points 9 and 14 through applyStandards. Unlike the other reports here, it
 * sets no unit, and its bounds do not depend on sex or height.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class VisceralFatReport extends IndexCalculatorBase {

    public VisceralFatReport(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel dm) {
        IndexData report = new IndexData();

        report.setValueType(1);
        report.setValue(md.getVisfat());
        report.setRangeMin((float) (0));
        // This fixed range does not follow the half-lower, double-upper pattern of the water and
        // muscle reports.
        report.setRangeMax(20);

        // The same two cut points apply to every record, whatever its sex, height or age.
        float[] valueArray = new float[]
                {9f, 14};
        report.setValueType(1);
        // This uses applyStandards with no color array. No qualified flag is set, unlike
        // the other reports here.
        applyStandards(report, valueArray, md.getVisfat(), 0);
        // This description resource is the same one that getDescRes returns.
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

    @Override
    public int getReportDrawable() {
        return R.drawable.report_visfat;
    }

    @Override
    public int getChartType() {
        return 18;
    }

    @Override
    public int getTitleRes() {
        return R.string.visfat;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_visfat;
    }

    @Override
    public int getIndexType() {
        return 6;
    }
}
