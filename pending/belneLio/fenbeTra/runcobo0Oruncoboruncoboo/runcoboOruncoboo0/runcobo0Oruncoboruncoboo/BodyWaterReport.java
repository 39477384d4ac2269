package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import health.scale.app.report.model.ReportItemData;

public class BodyWaterReport extends IndexCalculatorBase {

    public BodyWaterReport(Context context) {
        super(context);
    }

    @Override
    public ReportItemData createReport(MeasuredDataModel md, DeviceInfoModel dm) {
        ReportItemData report = new ReportItemData();
        report.setUnit("%");

        // The value is the water percentage itself, not a mass, hence the "%" unit.
        report.setValue(md.getWater());
        float[] valueArray;
        if (md.isMale()) {
            // These are the same percentages WaterMassReport2 applies to weight. Here they are
            // compared directly with the percentage.
            valueArray = new float[]
                    {55, 65};
            // The bar minimum is half the lower boundary and the maximum is twice the upper, e.g.
            // 55 / 2 = 27.5 and 65 * 2 = 130.
            report.setMinValue(27.5f);
            report.setMaxValue(130);
        } else {
            valueArray = new float[]
                    {45, 60};
            report.setMinValue(22.5f);
            report.setMaxValue(120);
        }
        int[] optimalColor = new int[]
                {1, 0};
        resolveLevel(report, valueArray, optimalColor, md.getWater(), 1);

        // Qualified means any level above 0.
        report.setQualified(report.getLevel() > 0);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
        return report;
    }

    @Override
    public String[] getTargetLabels() {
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
    public int getIconDrawable() {
        return R.drawable.report_water;
    }

    @Override
    public int getTitleRes() {
        return R.string.water;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.AnalysisReportViewController_standand_water;
    }

    @Override
    public int getCategory() {
        return 7;
    }
}
