/*
 * Scores and reports body mass index. The static helpers compute BMI from a weight and a height in
 * centimetres and map it to a score between 20 and 100. createIndex builds the report entry from
 * the BMI already stored in the measurement and places it against the 18.5 and 25 cut points on a
 * 0–50 scale.
 */
package scale.app.core.report.indicator;

import app.core.health.report.indicator.IndicatorCalculator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;

public class BmiIndicator extends IndexCalculatorBase {
    public static final float BMI_STANDARD = 22.0F;
    public static final float BMI_LOW = 9.0F;
    public static final float BMI_HIGH = 35.0F;

    /**
     * Height is taken in centimetres: 70 kg at 175 cm gives 70 / 1.75² ≈ 22.86, rounded to one
     * decimal as 22.9. A zero height divides by zero in float arithmetic, which does not throw.
     */
    public static final float calculateBmi(float bodyWeight, float height) {
        float heightInMeters = height / 100.0F;
        return NumberUtils.roundOneDecimal(bodyWeight / (heightInMeters * heightInMeters));
    }

    public static float calculateBmiScore(float weight, float height) {
        float bmi = calculateBmi(weight, height);

        float bmiScore = 0f;
        // Exact equality can match because the BMI was rounded to one decimal, so only a BMI of
        // exactly 22.0 scores 100.
        if (bmi == BMI_STANDARD) {
            bmiScore = 100f;
        } else if (bmi > BMI_STANDARD) {
            // At or above 35 the score is fixed at 50; between 22 and 35 it is interpolated toward
            // BMI_HIGH.
            if (bmi >= BMI_HIGH) {
                return 50f;
            } else {
                bmiScore = IndicatorCalculator.calcLinearScore(BMI_STANDARD, bmi, BMI_HIGH);
            }
        } else {
            // Below the standard, only BMIs strictly between 15 and 22 get a linear score,
            // interpolated toward BMI_LOW. From 10 up to 15 inclusive scores 40, 5 to under 10
            // scores 30 and 0 to under 5 scores 20. A negative or NaN BMI falls through every test
            // and returns 0.
            if (bmi > 15f && bmi < BMI_STANDARD) {
                bmiScore = IndicatorCalculator.calcLinearScore(BMI_STANDARD, bmi, BMI_LOW);
            } else if (bmi >= 10f) {
                return 40f;
            } else if (bmi >= 5f) {
                return 30f;
            } else if (bmi >= 0f) {
                return 20f;
            }
        }
        return bmiScore;
    }

    public BmiIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        IndexData indicator = new IndexData();
        indicator.setValue(md.getBmi());
        indicator.setRangeMin(0F);
        indicator.setRangeMax(50F);
        indicator.setStandIndex(1);
        // The two cut points split the 0–50 range into three bands, matching the low, qualified
        // and high labels returned by getLevelLabels.
        float[] ranges = new float[]{18.5F, 25F};
        int[] type = new int[]{1, 0};
        applyDirectedStandards(indicator, ranges, type, md.getBmi(), 1);
        indicator.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        String low = context.getResources().getString(R.string.scale_target_low);
        String qualified = context.getResources().getString(R.string.scale_target_qualified);
        String high = context.getResources().getString(R.string.scale_target_hight);
        return new String[]{low, qualified, high};
    }


    @Override
    public boolean isReversed() {
        return false;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_bmi;
    }

    @Override
    public int getChartType() {
        return 4;
    }

    @Override
    public int getTitleRes() {
        return R.string.bmi;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bmi;
    }

    @Override
    public int getIndexType() {
        return 3;
    }

}
