/*
 * Builds a percentage report for body water from the record's water value, using sex-specific
 * bounds and display range. The base-class helper grades the value, and the standard flag is then
 * set from the level that results.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class BodyWaterReport extends IndexCalculatorBase {

    public BodyWaterReport(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel dm) {
        IndexData report = new IndexData();
        report.setUnit("%");

        report.setValue(md.getWater());
        float[] valueArray;
        // Each display range is half the lower bound and twice the upper bound, so 55 and 65 give
        // 27.5 and 130.
        if (md.isMale()) {
            valueArray = new float[]
                    {55, 65};
            report.setRangeMin(27.5f);
            report.setRangeMax(130);
        } else {
            valueArray = new float[]
                    {45, 60};
            report.setRangeMin(22.5f);
            report.setRangeMax(120);
        }
        int[] optimalColor = new int[]
                {1, 0};
        // The unrounded water value is graded here, and it is the same value stored on the report
        // above.
        applyDirectedStandards(report, valueArray, optimalColor, md.getWater(), 1);

        // The level is read after applyDirectedStandards, so this line must stay below that call;
        // a level of 0 or lower leaves the flag false.
        report.setStandard(report.getLevel() > 0);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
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
        return R.drawable.report_water;
    }

    @Override
    public int getTitleRes() {
        return R.string.water;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_water;
    }

    @Override
    public int getIndexType() {
        return 7;
    }
}
