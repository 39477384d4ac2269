/*
 * Builds a unitless index by summing four limb muscle values and dividing by the height in meters
 * squared. It then grades that index against sex-specific bounds through the base helper.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class MuscleIndexReport extends IndexCalculatorBase {

    public MuscleIndexReport(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel dm) {
        IndexData report = new IndexData();
        report.setUnit("");

        // Limb muscle mass divided by the square of the height in meters
        float bodyHeightM = md.getHeight() / 100f;
        // Example: limbs summing to 20 at 170 cm give 20 / 1.7 / 1.7 ≈ 6.92, just under the male
        // lower bound of 7.0.
        float sampleValue = (float) ((md.getSinewLeftArm() + md.getSinewRightArm() + md.getSinewLeftLeg() + md.getSinewRightLeg()) / bodyHeightM / bodyHeightM);
        report.setValue(sampleValue);

        float[] valueArray;
        if (md.isMale()) {
            valueArray = new float[]{7.0f, 8.6f};
        } else {
            valueArray = new float[]{5.7f, 6.7f};
        }
        int[] optimalColor = new int[]{
                0, 0};
        // No display range and no standard flag are set in this report, unlike the water and
        // skeletal muscle reports; only the unit, value, level data and description are filled.
        applyDirectedStandards(report, valueArray, optimalColor, sampleValue, 1);

        report.setDescription(context.getString(R.string.AnalysisReportViewController_standand_muscle_index));

        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };

    }

    @Override
    public boolean isReversed() {
        return false;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_smi;
    }

    @Override
    public int getChartType() {
        return 18;
    }

    @Override
    public int getTitleRes() {
        return R.string.muscle_index;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_muscle_index;
    }

    @Override
    public int getIndexType() {
        return 24;
    }
}
