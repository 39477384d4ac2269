/*
 * Estimates and reports body age. calculateBodyAge shifts the real age according to how high the
 * measurement's score is. createIndex compares the stored body age with the real age, which acts
 * as the single boundary. A body age at or below the real age counts as standard with level 0;
 * above it, the level is 1 and the difference becomes the gap.
 */
package scale.app.core.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class BodyAgeIndicator extends IndexCalculatorBase {

    public BodyAgeIndicator(Context context) {
        super(context);
    }

    public static int calculateBodyAge(MeasuredDataModel md) {
        int age = md.getAge();
        float score = md.getScore();
        // Seventeen ascending cut points; the shift is 8 minus the index of the first cut point
        // above the score. A score below 50 adds 8, a score of 80 adds nothing (the first cut
        // point above it is 85, at index 8), and 99.5 subtracts 8. A score of 101 or more, or NaN,
        // leaves the age unchanged.
        double[] thresholds = new double[]{50.0D, 60.0D, 65.0D, 67.5D, 70.0D, 72.5D, 75.0D, 80.0D, 85.0D, 87.5D, 90.0D, 92.5D, 95.0D, 96.5D, 98.0D, 99.0D, 101.0D};
        // the first threshold above the score shifts the age
        for (int i = 0; i < 17; ++i) {
            if ((double) score < thresholds[i]) {
                age += 8;
                age -= i;
                break;
            }
        }
        // Results are floored at 18: age 20 with score 96 would give 20 − 5 = 15, which becomes
        // 18.
        if (age <= 18) {
            age = 18;
        }
        return age;
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        IndexData indicator = new IndexData();
        indicator.setValue(md.getBodyage());
        indicator.setValueType(1);
        indicator.setRangeMin(0F);
        indicator.setRangeMax(100F);
        indicator.setUnit("");
        indicator.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyage));
        indicator.setValueType(1);
        indicator.setStandard(md.getBodyage() <= md.getAge());
        indicator.setBoundaries(new float[]{md.getAge()});
        // 达标
        if (indicator.isStandard()) {
            indicator.setLevelColor(Color.argb(255, 99, 201, 23));
            indicator.setGap(0F);
            indicator.setLevel(0);
        } else {
            indicator.setLevel(1);
            indicator.setLevelColor(Color.argb(255, 255, 192, 40));
            // The gap is the number of years by which body age exceeds real age, e.g. 35 against
            // 30 gives 5.
            indicator.setGap(Math.abs(md.getBodyage() - md.getAge()));
        }
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        String standard = context.getResources().getString(R.string.scale_target_standard);
        String noStandard = context.getResources().getString(R.string.scale_target_noStandard);
        return new String[]{standard, noStandard};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar2_1;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_bodyage;
    }

    @Override
    public int getChartType() {
        return 18;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyage;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyage;
    }

    @Override
    public int getIndexType() {
        return 13;
    }

}
