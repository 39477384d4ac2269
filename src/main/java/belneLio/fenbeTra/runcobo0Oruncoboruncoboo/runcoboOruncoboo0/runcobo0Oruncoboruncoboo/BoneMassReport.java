/*
 * Builds the bone-mass index. The measured bone value is rounded for display, and a display range
 * is picked by sex and weight band. A normal band is set as a share of body weight: 3% to 5% for
 * women and 2.5% to 4% for men. The band and the raw value go to the inherited
 * applyDirectedStandards. A nonzero gap is filled only when the resulting level is below 1.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import app.scale.core.report.indicator.BoneMassIndicator;
import android.content.Context;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;
import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

public class BoneMassReport extends BoneMassIndicator {

    public BoneMassReport(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel userMeasuredData, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();
        float boneMass = userMeasuredData.getBone();
        report.setIndexType(10);
        report.setUnit(UnitHelper.getWeightUnit(context));
        // In simple precision, a value whose one-decimal form ends in 0 becomes a whole number.
        // Otherwise the value keeps two decimals.
        if (KgPrecisionUtils.isSimplePrecision(context)) {
            if (String.valueOf(NumberUtils.roundOneDecimal((double) boneMass)).endsWith("0")) {
                report.setValue(NumberUtils.roundInt(boneMass));
            } else {
                report.setValue((float) NumberUtils.roundDoubleScale((double) boneMass, 2));
            }
        } else {
            report.setValue((float) NumberUtils.roundDoubleScale(boneMass, 2));
        }
        // Limits are picked by sex and weight band and converted to the user's unit. A woman
        // weighing exactly 60 stays in the first band, and at 75 she moves to the third.
        if (userMeasuredData.isFemale()) {
            if (userMeasuredData.getWeight() <= 60) {
                report.setRangeMin(UnitHelper.convertValue(context, 1.15f));
                report.setRangeMax(UnitHelper.convertValue(context, 5.4f));
            } else if (userMeasuredData.getWeight() < 75) {
                report.setRangeMin(UnitHelper.convertValue(context, 1.35f));
                report.setRangeMax(UnitHelper.convertValue(context, 6.2f));
            } else {
                report.setRangeMin(UnitHelper.convertValue(context, 1.5f));
                report.setRangeMax(UnitHelper.convertValue(context, 6.8f));
            }
        } else {
            if (userMeasuredData.getWeight() <= 45) {
                report.setRangeMin(UnitHelper.convertValue(context, 0.8f));
                report.setRangeMax(UnitHelper.convertValue(context, 4.0f));
            } else if (userMeasuredData.getWeight() < 60) {
                report.setRangeMin(UnitHelper.convertValue(context, 1.0f));
                report.setRangeMax(UnitHelper.convertValue(context, 4.8f));
            } else {
                report.setRangeMin(UnitHelper.convertValue(context, 1.15f));
                report.setRangeMax(UnitHelper.convertValue(context, 5.4f));
            }
        }
        // Only each lower bound goes through parseValue; each upper bound is a plain float cast. A
        // man weighing 80 gets a band of about 2.0 to 3.2.
        float boneMassAverageFemale[] = {parseValue(String.valueOf(0.03 * userMeasuredData.getWeight())), (float) (0.05 * userMeasuredData.getWeight())};
        float boneMassAverageMale[] = {parseValue(String.valueOf(0.025 * userMeasuredData.getWeight())), (float) (0.04 * userMeasuredData.getWeight())};
        // The raw bone value is graded here, while the gap below uses the rounded value already
        // stored in the report.
        applyDirectedStandards(report, userMeasuredData.isFemale() ? boneMassAverageFemale : boneMassAverageMale, new int[]{1, 0}, boneMass, 1);
        //判断是否在参考值范围内，如果不在参考值范围，需计算范围里程的差距值
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
        //只有在之下的才走这个判断，之上和正常都给0
        if (report.getLevel() < 1) {
            // The gap is the distance from the stored value to the lower bound, recomputed the
            // same way. A woman weighing 50 with a value of 1.2 gets about 0.3.
            if (userMeasuredData.isFemale()) {
                report.setGap(parseValue(String.valueOf(Math.abs(report.getValue() - parseValue(String.valueOf(0.03 * userMeasuredData.getWeight()))))));
            } else {
                report.setGap(parseValue(String.valueOf(Math.abs(report.getValue() - parseValue(String.valueOf(0.025 * userMeasuredData.getWeight()))))));
            }
        } else {
            //其他是不需要差距值的
            report.setGap(0);
        }
        return report;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar_bone;
    }

    @Override
    public String[] getLevelLabels() {
        // Three labels for the two bounds of the band.
        return new String[]{
                context.getResources().getString(R.string.scale_below_average),
                context.getResources().getString(R.string.scale_target_average),
                context.getResources().getString(R.string.scale_above_average)
        };
    }

}
