/*
 * Builds the body weight report, whose four limits come from an ideal weight computed from height
 * and gender. It also offers a static score that rates a weight against the same ideal weight.
 * createIndex picks a height and computes the ideal weight with calcIdealWeight. It scales that
 * weight by 0.8, 0.9, 1.1 and 1.2 through scaleByRatio and passes the rounded limits to
 * applyDirectedStandards. calculateWeightScore reuses calcIdealWeight but takes height as an int
 * and needs no instance.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import app.core.health.report.indicator.IndicatorCalculator;
import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

public class WeightAnalysis extends IndexCalculatorBase {
    public WeightAnalysis(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        IndexData report = new IndexData();
        // A positive precise height wins. Zero or a negative value falls back to the plain height
        // reading.
        float height = measuredData.getPreciseHeight() > 0.0d ? (float) measuredData.getPreciseHeight() : measuredData.getHeight();
        report.setUnit(UnitHelper.getWeightUnit(this.context));
        float bodyWeight = measuredData.getWeight();
        report.setValue(bodyWeight);
        float[] rangeLimits;
        report.setRangeMin(0.0f);
        report.setRangeMax(180.0F);
        float idealWeight = calcIdealWeight(measuredData.getGender(), height);
        // Example: gender 1 at height 170 gives an ideal weight of 63, so the limits are 50.4,
        // 56.7, 69.3 and 75.6.
        rangeLimits = new float[]{scaleByRatio(idealWeight, 0.8F), scaleByRatio(idealWeight, 0.9F), scaleByRatio(idealWeight, 1.1F), scaleByRatio(idealWeight, 1.2F)};
        for (int i = 0; i < rangeLimits.length; i++) {
            rangeLimits[i] = NumberUtils.roundOneDecimal(rangeLimits[i]);
        }
        // The four ascending limits pair with the five labels in getLevelLabels.
        applyDirectedStandards(report, rangeLimits, new int[]{1, 1, 0, 1}, bodyWeight, 2);
        report.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.AnalysisReportViewController_seriousShortage), this.context.getResources().getString(R.string.scale_target_low), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.scale_target_hight), this.context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }

    // Ideal weight from height; gender 0 uses the first formula, any other value the second
    protected static float calcIdealWeight(int genderType, float height) {
        // Example at height 170: gender 0 gives (232.9 - 110) times 0.45, about 55.3, and gender 1
        // gives 90 times 0.7, which is 63.
        return ((genderType == 0 ? 1.37f * height - 110.0f : height - 80.0f) * (genderType == 0 ? 0.45f : 0.7f));
    }

    public boolean isWeightBased() {
        return true;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar5;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_weight;
    }

    @Override
    public int getChartType() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return R.string.weight;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public int getIndexType() {
        return 2;
    }

    // 100 at the ideal weight, interpolated within 0.7x..1.3x of it, fixed steps below 0.7x and 50 above 1.3x
    public static float calculateWeightScore(float currentWeight, int genderType, int height) {
        // With gender 1 and height 170 the ideal weight is 63, so the interpolated span runs from
        // 44.1 to 81.9.
        float idealWeight = calcIdealWeight(genderType, (float) height);
        float fatRate20 = idealWeight * 1.3f;
        float fatRate_80 = idealWeight * 0.7f;
        if (currentWeight == idealWeight) {
            return 100.0f;
        }
        if (currentWeight > idealWeight) {
            if (currentWeight > fatRate20) {
                return 50.0f;
            }
            return IndicatorCalculator.calcLinearScore(idealWeight, currentWeight, fatRate20);
        } else if (currentWeight > fatRate_80) {
            return IndicatorCalculator.calcLinearScore(idealWeight, currentWeight, fatRate_80);
        } else {
            // The score falls by 10 for each tenth of the ideal down to 0.3. Below that, any
            // non-negative weight scores 10 and only a negative one scores 0. With an ideal of 63,
            // a weight of 30 is at least 25.2 but under 31.5, so it scores 30.
            if (currentWeight >= 0.6d * ((double) idealWeight)) {
                return 50.0f;
            }
            if (currentWeight >= ((double) idealWeight) * 0.5d) {
                return 40.0f;
            }
            if (currentWeight >= ((double) idealWeight) * 0.4d) {
                return 30.0f;
            }
            if (currentWeight >= ((double) idealWeight) * 0.3d) {
                return 20.0f;
            }
            if (currentWeight >= ((double) idealWeight) * 0.0d) {
                return 10.0f;
            }
            return 0.0f;
        }
    }

    /**
     * Multiplies base by ratio and rounds to one decimal. createIndex calls it for each of the
     * four weight limits.
     */
    protected float scaleByRatio(float base, float ratio) {
        return NumberUtils.roundOneDecimal(base * ratio);
    }
}
