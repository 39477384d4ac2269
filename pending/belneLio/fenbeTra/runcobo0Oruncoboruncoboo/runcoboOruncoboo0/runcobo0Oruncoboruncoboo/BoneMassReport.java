package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import app.core.measure.report.model.ReportItem;
import app.core.measure.unit.MeasureHelper;
import app.core.measure.util.math.number.NumberUtils;
import com.torravel.foreign.base.util.DisplayFormatHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

public class BoneMassReport extends BaseBoneReport {

    public BoneMassReport(Context context) {
        super(context);
    }

    /**
     * Builds the bone mass entry. The display range depends on sex and weight band, and the level
     * comes from bounds that are a share of body weight.
     */
    @Override
    public ReportItem createReportItem(MeasuredDataModel userMeasuredData, DeviceInfoModel deviceInfoModel) {
        ReportItem report = new ReportItem();
        float boneMass = userMeasuredData.getBoneMass();
        report.setScaleType(10);
        report.setCategory(MeasureHelper.getCategory(context));
        // In the alternate format, a value whose rounded text ends in "0" is normalized. Every
        // other case is rounded to two decimals.
        if (DisplayFormatHelper.useAlternateFormat(context)) {
            if (String.valueOf(NumberUtils.roundValue((double) boneMass)).endsWith("0")) {
                report.setValue(NumberUtils.normalizeValue(boneMass));
            } else {
                report.setValue((float) NumberUtils.round((double) boneMass, 2));
            }
        } else {
            report.setValue((float) NumberUtils.round(boneMass, 2));
        }
        // Display range bands are: women up to 60 kg, under 75 kg, then heavier; others up to 45
        // kg, under 60 kg, then heavier. Exactly 60 kg or 45 kg falls in the lower band.
        if (userMeasuredData.isFemale()) {
            if (userMeasuredData.getWeight() <= 60) {
                report.setRangeMin(MeasureHelper.convertValue(context, 1.15f));
                report.setRangeMax(MeasureHelper.convertValue(context, 5.4f));
            } else if (userMeasuredData.getWeight() < 75) {
                report.setRangeMin(MeasureHelper.convertValue(context, 1.35f));
                report.setRangeMax(MeasureHelper.convertValue(context, 6.2f));
            } else {
                report.setRangeMin(MeasureHelper.convertValue(context, 1.5f));
                report.setRangeMax(MeasureHelper.convertValue(context, 6.8f));
            }
        } else {
            if (userMeasuredData.getWeight() <= 45) {
                report.setRangeMin(MeasureHelper.convertValue(context, 0.8f));
                report.setRangeMax(MeasureHelper.convertValue(context, 4.0f));
            } else if (userMeasuredData.getWeight() < 60) {
                report.setRangeMin(MeasureHelper.convertValue(context, 1.0f));
                report.setRangeMax(MeasureHelper.convertValue(context, 4.8f));
            } else {
                report.setRangeMin(MeasureHelper.convertValue(context, 1.15f));
                report.setRangeMax(MeasureHelper.convertValue(context, 5.4f));
            }
        }
        // Normal bounds are 3% to 5% of weight for women and 2.5% to 4% for others. For example, a
        // 60 kg woman gets 1.8 to 3.0.
        float boneMassAverageFemale[] = {stringToFloat(String.valueOf(0.03 * userMeasuredData.getWeight())), (float) (0.05 * userMeasuredData.getWeight())};
        float boneMassAverageMale[] = {stringToFloat(String.valueOf(0.025 * userMeasuredData.getWeight())), (float) (0.04 * userMeasuredData.getWeight())};
        // The level uses the raw reading, not the rounded report value.
        calculateLevel(report, userMeasuredData.isFemale() ? boneMassAverageFemale : boneMassAverageMale, new int[]{1, 0}, boneMass, 1);
        //判断是否在参考值范围内，如果不在参考值范围，需计算范围里程的差距值
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
        //只有在之下的才走这个判断，之上和正常都给0
        if (report.getLevel() < 1) {
            if (userMeasuredData.isFemale()) {
                // This repeats the lower-bound expression from the bounds arrays, so the two must
                // change together. The gap is taken from the rounded report value: a 60 kg woman
                // at 1.5 kg gets 0.3.
                report.setDifference(stringToFloat(String.valueOf(Math.abs(report.getValue() - stringToFloat(String.valueOf(0.03 * userMeasuredData.getWeight()))))));
            } else {
                report.setDifference(stringToFloat(String.valueOf(Math.abs(report.getValue() - stringToFloat(String.valueOf(0.025 * userMeasuredData.getWeight()))))));
            }
        } else {
            //其他是不需要差距值的
            report.setDifference(0);
        }
        return report;
    }

    @Override
    public int getBarDrawableRes() {
        return R.drawable.bar_bone;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_below_average),
                context.getResources().getString(R.string.scale_target_average),
                context.getResources().getString(R.string.scale_above_average)
        };
    }

}
