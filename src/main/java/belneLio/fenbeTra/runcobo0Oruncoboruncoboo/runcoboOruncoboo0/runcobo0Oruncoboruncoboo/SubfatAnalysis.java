/*
 * Builds the subfat report from the measured percentage, which is used as is. createIndex picks a
 * fixed display range and two fixed limits by sex, and leaves grading to applyDirectedStandards.
 * The other overrides supply the three labels and the resources shown with the report.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class SubfatAnalysis extends IndexCalculatorBase {
    public SubfatAnalysis(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexData report = new IndexData();
        report.setUnit("%");
        float subfatValue = measuredData.getSubfat();
        float[] rangeLimits;
        int[] rangeTypes;
        report.setValue(subfatValue);
        // These limits do not depend on weight. A male value of 12 always lies between 8.6 and
        // 16.7, while a female value of 12 lies below 18.5.
        if (measuredData.isMale()) {
            report.setRangeMin(4.3f);
            report.setRangeMax(33.4f);
            rangeLimits = new float[]{8.6F, 16.7F};
            rangeTypes = new int[]{1, 0};
        } else {
            report.setRangeMin(9.25f);
            report.setRangeMax(53.4f);
            rangeLimits = new float[]{18.5F, 26.7F};
            rangeTypes = new int[]{1, 0};
        }
        // The two ascending limits split the value into the three bands named by getLevelLabels.
        applyDirectedStandards(report, rangeLimits, rangeTypes, subfatValue, 1);
        report.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_subfat));
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.scale_target_low), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_subfat;
    }

    @Override
    public int getTitleRes() {
        return R.string.subfat;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_subfat;
    }

    @Override
    public int getIndexType() {
        return 5;
    }
}
