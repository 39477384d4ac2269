/*
 * Builds the standard-weight index: it derives the weights for BMI 18.5, 25 and 30 at the measured
 * height, rounds them for display, and passes them with the raw weight to the inherited
 * applyDirectedStandards. When the result is not standard, a gap to the band edge on the weight's
 * side is stored. The text, bar drawable and four level labels come from resources through the
 * shared context.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;
import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

/**
 * Bmi 的字段
 */
public class BmiWeightReport extends WeightAnalysis {

    public BmiWeightReport(Context context) {
        super(context);
    }

    /**
     * Returns the weights for BMI 18.5, 25 and 30 at the given height in cm, each cut to two
     * places. For 170 cm this gives 53.46, 72.25 and 86.7. A height of 0 gives all zeros.
     */
    private float[] getStandardWeights(int heightCm) {
        float bmis[] = new float[]{
                18.5f,
                25,
                30
        };
        float standardWeights[] = new float[3];
        for (int i = 0; i < bmis.length; i++) {
            standardWeights[i] = (float) NumberUtils.parseRoundDouble(String.valueOf(bmis[i] * heightCm * heightCm / 10000), 2);
        }
        return standardWeights;
    }

    @Override
    public int getTitleRes() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public IndexData createIndex(MeasuredDataModel userMeasuredData, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();
        // Precise height wins when positive, and the int cast below drops any fraction, so a
        // height of 170.8 is looked up as 170.
        float height = userMeasuredData.getPreciseHeight() > 0 ? (float) userMeasuredData.getPreciseHeight() : userMeasuredData.getHeight();
        report.setIndexType(2);
        report.setUnit(UnitHelper.getWeightUnit(context));
        // The range limits stay at 0 to 180 and are not unit-converted.
        report.setRangeMin(0);
        report.setRangeMax(180);
        if (KgPrecisionUtils.isSimplePrecision(context)) {
            // In simple precision, a weight whose one-decimal form ends in 0 is stored as a whole
            // number, so 70.04 ("70.0") becomes 70. Any other weight keeps its raw value.
            if (String.valueOf(NumberUtils.roundOneDecimal(userMeasuredData.getWeight())).endsWith("0")) {
                report.setValue(NumberUtils.roundInt(userMeasuredData.getWeight()));
            } else {
                report.setValue(userMeasuredData.getWeight());
            }
        } else {
            report.setValue(userMeasuredData.getWeight());
        }
        float weightStandards[] = getStandardWeights((int) height);
        for (int i = 0; i < weightStandards.length; i++) {
            if (KgPrecisionUtils.isSimplePrecision(context)) {
                // Each standard gets one decimal, or a whole number in simple precision when that
                // decimal is 0; at 170 cm, 53.46 becomes 53.5.
                if (String.valueOf(NumberUtils.roundOneDecimal(weightStandards[i])).endsWith("0")) {
                    weightStandards[i] = NumberUtils.roundInt(weightStandards[i]);
                } else {
                    weightStandards[i] = NumberUtils.roundOneDecimal(weightStandards[i]);
                }
            } else {
                weightStandards[i] = NumberUtils.roundOneDecimal(weightStandards[i]);
            }

        }
        //传入数据获得处于标准体重还是肥胖发胖
        applyDirectedStandards(report, weightStandards, new int[]{1, 0, 1}, userMeasuredData.getWeight(), 1);
        //判断是否在参考值范围内，如果不在参考值范围，需计算范围里程的差距值
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
        // A high weight is measured against the BMI 25 weight and any other against the BMI 18.5
        // weight, using the raw weight. In the else branch, a weight of 50 at 170 cm gives about
        // 3.5.
        if (!report.isStandard()) {
            if (report.isHigh()) {
                report.setGap(Math.abs(weightStandards[1] - userMeasuredData.getWeight()));
            } else {
                report.setGap(Math.abs(weightStandards[0] - userMeasuredData.getWeight()));
            }
        }
        return report;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar_bmi_weight;
    }

    @Override
    public String[] getLevelLabels() {
        // Four labels, one more than the three standard weights passed in createIndex.
        return new String[]{
                context.getResources().getString(R.string.scale_target_underweight),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_overweight),
                context.getResources().getString(R.string.scale_target_obesity)
        };
    }
}
