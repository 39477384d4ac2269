/*
 * Builds the weight report entry. An ideal weight from gender and height anchors four thresholds
 * at ratios 0.8, 0.9, 1.1 and 1.2, rounded with the same precision rule as the displayed weight,
 * while the raw weight goes to the inherited applyDirectedStandards. When the result is not
 * standard, a gap is recorded to the 1.1 bound if high, otherwise to the 0.9 bound. getDescRes
 * returns the description string that createIndex sets.
 */
package app.health.core.analysis.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WeightAnalysis;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;
import app.health.core.unit.UnitHelper;
import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

/**
 * 说明：基础指标
 */
public class WeightIndicator extends WeightAnalysis {

    public WeightIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();

        // A precise height above 0 is used; zero or a negative value falls back to the plain
        // height.
        float height = measuredDataModel.getPreciseHeight() > 0 ? (float) measuredDataModel.getPreciseHeight() : measuredDataModel.getHeight();
        report.setIndexType(2);
        report.setUnit(UnitHelper.getWeightUnit(context));
        report.setRangeMin(0);
        report.setRangeMax(180);

        if (KgPrecisionUtils.isSimplePrecision(context)) {
            // Example in the alternate unit: 64.97 rounds to 65.0, so roundInt is used; 64.84
            // rounds to 64.8 and is shown unrounded, unlike bone mass, which gets two places.
            if (String.valueOf(NumberUtils.roundOneDecimal(measuredDataModel.getWeight())).endsWith("0")) {
                report.setValue(NumberUtils.roundInt(measuredDataModel.getWeight()));
            } else {
                report.setValue(measuredDataModel.getWeight());
            }
        } else {
            report.setValue(measuredDataModel.getWeight());
        }

        //标准范围以标准体重为中心
        float basicWeight = calcIdealWeight(measuredDataModel.getGender(), height);

        float[] standards = new float[4];
        standards[0] = scaleByRatio(basicWeight, 0.8f);
        standards[1] = scaleByRatio(basicWeight, 0.9f);
        standards[2] = scaleByRatio(basicWeight, 1.1f);
        standards[3] = scaleByRatio(basicWeight, 1.2f);

        // Thresholds get one decimal in both modes, except that in the alternate unit a value
        // rounding to .0 goes through roundInt, so 59.96 becomes 60.
        for (int i = 0; i < 4; i++) {
            if (KgPrecisionUtils.isSimplePrecision(context)) {
                if (String.valueOf(NumberUtils.roundOneDecimal(standards[i])).endsWith("0")) {
                    standards[i] = NumberUtils.roundInt(standards[i]);
                } else {
                    standards[i] = NumberUtils.roundOneDecimal(standards[i]);
                }
            } else {
                standards[i] = NumberUtils.roundOneDecimal(standards[i]);
            }
        }

        // The thresholds are rounded, but the weight compared against them is not.
        applyDirectedStandards(report, standards, new int[]{1, 1, 0, 1}, measuredDataModel.getWeight(), 2);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));//分析内容

        //如果未处于标准，计算偏离量
        //偏离量=体重与标准范围边界的差
        if (!report.isStandard()) {
            // The gap uses the unrounded 1.1 and 0.9 bounds rather than the rounded standards, so
            // it can differ from the shown bound by the rounding.
            if (report.isHigh()) {
                report.setGap(Math.abs(measuredDataModel.getWeight() - scaleByRatio(basicWeight, 1.1f)));
            } else {
                report.setGap(Math.abs(measuredDataModel.getWeight() - scaleByRatio(basicWeight, 0.9f)));
            }
        }
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        // Five labels for the bands around the four thresholds, from serious shortage to serious
        // excess.
        return new String[]{
                context.getResources().getString(R.string.AnalysisReportViewController_seriousShortage),
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }

    /**
     * Same string as the description set in createIndex.
     */
    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar5;
    }
}
