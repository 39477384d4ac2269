package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.base.util.DisplaySettings;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import health.scale.app.report.model.ReportItemData;
import health.scale.app.unit.UnitUtils;
import health.scale.app.util.number.format.NumberUtils;

public class SkeletalMuscleReport extends IndexCalculatorBase {

    public SkeletalMuscleReport(Context context) {
        super(context);
    }

    /**
     * Lean weight here is fat-free weight minus bone mass. With no positive bone mass the result
     * is 0, whatever the weight. Example: 70 kg at 20% body fat is 56 kg fat-free, and with 2.8 kg
     * of bone that gives 53.2, passed through parseAndRound with 2.
     */
    public static float calculateLeanWeight(MeasuredDataModel md) {
        if (md.getBoneMass() > 0.0f) {
            float fatFreeWeight = md.getWeight() * (1.0f - (md.getBodyFat() / 100.0f));
            return (float) NumberUtils.parseAndRound(String.valueOf(fatFreeWeight - md.getBoneMass()), 2);
        }
        return 0.0f;
    }

    /**
     * correctDecimal is applied only when the decimal-correction setting is on and the
     * formatDecimal text ends in "0". In every other case the raw value comes back unchanged.
     */
    public float formatValue(float val) {
        if (DisplaySettings.needsDecimalCorrection(context)) {
            String temp = String.valueOf(NumberUtils.formatDecimal(val));
            if (temp.endsWith("0")) {
                return NumberUtils.correctDecimal(val);
            } else {
                return val;
            }
        } else {
            return val;
        }
    }

    @Override
    public ReportItemData createReport(MeasuredDataModel md, DeviceInfoModel dm) {
        ReportItemData report = new ReportItemData();
        // A positive precise height takes priority over getHeight. The height bands below depend
        // on whichever one is chosen.
        float bodyHeight = md.getPreciseHeight() > 0.0d ? (float) md.getPreciseHeight() : md.getHeight();
        float[] valueArray;
        int[] targetColor;
        report.setType(9);
        report.setUnit(UnitUtils.getWeightUnit(context));

        // This is the same test as formatValue. The difference is that the non-"0" branch stores
        // the formatDecimal result instead of the raw value.
        if (DisplaySettings.needsDecimalCorrection(context)) {
            if (String.valueOf(NumberUtils.formatDecimal(md.getSkeletalMuscle())).endsWith("0")) {
                report.setValue(NumberUtils.correctDecimal(md.getSkeletalMuscle()));
            } else {
                report.setValue(NumberUtils.formatDecimal(md.getSkeletalMuscle()));
            }
        } else {
            report.setValue(md.getSkeletalMuscle());
        }
        // Bands are men under 160, 160 to 170 inclusive, and above 170; women under 150, 150 to
        // 160 inclusive, and above 160. In every band the bar minimum is half the lower boundary
        // and the maximum is twice the upper one, e.g. 38.5 / 2 = 19.25 and 46.5 * 2 = 93.
        if (md.isMale()) {
            if (bodyHeight < 160) {
                report.setMinValue(19.25f);
                report.setMaxValue(93.0f);
                valueArray = new float[]
                        {formatValue(38.5f), formatValue(46.5f)};
            } else if (bodyHeight <= 170) {
                report.setMinValue(22f);
                report.setMaxValue(104.8f);
                valueArray = new float[]
                        {formatValue(44f), formatValue(52.4f)};
            } else {
                report.setMinValue(24.7f);
                report.setMaxValue(118.8f);
                valueArray = new float[]
                        {formatValue(49.4f), formatValue(59.4f)};

            }

        } else {
            if (bodyHeight < 150) {
                report.setMinValue(14.55f);
                report.setMaxValue(69.4f);
                valueArray = new float[]
                        {formatValue(29.1f), formatValue(34.7f)};

            } else if (bodyHeight <= 160) {
                report.setMinValue(16.45f);
                report.setMaxValue(75.0f);
                valueArray = new float[]
                        {formatValue(32.9f), formatValue(37.5f)};
            } else {
                report.setMinValue(18.25f);
                report.setMaxValue(85.0f);
                valueArray = new float[]
                        {formatValue(36.5f), formatValue(42.5f)};
            }
        }
        targetColor = new int[]
                {1, 0};
        resolveLevel(report, valueArray, targetColor, md.getSkeletalMuscle(), 1);

        // Only level 0 counts as not qualified. Any other level is qualified.
        report.setQualified(report.getLevel() == 0 ? false : true);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));

        // Below the standard: distance to the lower bound of the standard range
        if (report.getLevel() < 1) {
            // These lower bounds and band edges repeat the valueArray bands above. Both places
            // must change together, or the difference is measured from a bound that no longer
            // applies.
            if (md.isMale()) {
                if (bodyHeight < 160) {
                    // The difference uses the raw skeletal muscle value, so only the result is
                    // formatted.
                    report.setDifference(formatValue(Math.abs(md.getSkeletalMuscle() - 38.5f)));
                } else if (bodyHeight <= 170) {
                    report.setDifference(formatValue(Math.abs(md.getSkeletalMuscle() - 44f)));
                } else {
                    report.setDifference(formatValue(Math.abs(md.getSkeletalMuscle() - 49.4f)));
                }
            } else {
                if (bodyHeight < 150) {
                    report.setDifference(formatValue(Math.abs(md.getSkeletalMuscle() - 29.1f)));
                } else if (bodyHeight <= 160) {
                    report.setDifference(formatValue(Math.abs(md.getSkeletalMuscle() - 32.9f)));
                } else {
                    report.setDifference(formatValue(Math.abs(md.getSkeletalMuscle() - 36.5f)));
                }
            }
        } else {
            // At level 1 or above there is no shortfall, so the difference is 0.
            report.setDifference(0.0f);
        }
        return report;
    }

    @Override
    public String[] getTargetLabels() {
        // There are three labels for the two boundaries in valueArray.
        return new String[]{
                context.getResources().getString(R.string.report_skeleta_muscle_inadequate),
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
        return R.drawable.report_skeletal_muscle;
    }

    @Override
    public int getIndicatorType() {
        return 18;
    }

    @Override
    public int getTitleRes() {
        return R.string.sinew;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.AnalysisReportViewController_standand_sinew;
    }

    @Override
    public int getCategory() {
        return 9;
    }
}
