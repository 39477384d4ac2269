/*
 * Builds the skeletal muscle report. It picks one of three height bands for each sex, each band
 * with a lower and an upper bound, and grades the muscle value against them through the base
 * helper. When the level is below 1, it also fills a gap to the lower bound. formatValue shapes
 * the bounds and the gap for display under kg simple precision. calculateLeanWeight is a separate
 * static helper that gives fat-free weight minus bone.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

public class SkeletalMuscleReport extends IndexCalculatorBase {

    public SkeletalMuscleReport(Context context) {
        super(context);
    }

    /**
     * Lean weight here is fat-free weight minus bone mass. With no positive bone mass the result
     * is 0, whatever the weight. Example: 70 kg at 20% body fat is 56 kg fat-free, and with 2.8 kg
     * of bone that gives 53.2, passed through parseRoundDouble with 2.
     */
    public static float calculateLeanWeight(MeasuredDataModel md) {
        if (md.getBone() > 0.0f) {
            float fatFreeWeight = md.getWeight() * (1.0f - (md.getBodyfat() / 100.0f));
            // String.valueOf turns the difference into decimal text for parseRoundDouble, and the
            // double result is narrowed back to float.
            return (float) NumberUtils.parseRoundDouble(String.valueOf(fatFreeWeight - md.getBone()), 2);
        }
        return 0.0f;
    }

    /**
     * roundInt is applied only when kg simple precision is on and the
     * roundOneDecimal text ends in "0". In every other case the raw value comes back unchanged.
     */
    public float formatValue(float val) {
        if (KgPrecisionUtils.isSimplePrecision(context)) {
            String temp = String.valueOf(NumberUtils.roundOneDecimal(val));
            if (temp.endsWith("0")) {
                return NumberUtils.roundInt(val);
            } else {
                return val;
            }
        } else {
            return val;
        }
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel dm) {
        IndexData report = new IndexData();
        // A positive precise height wins; otherwise the plain height picks the band.
        float bodyHeight = md.getPreciseHeight() > 0.0d ? (float) md.getPreciseHeight() : md.getHeight();
        float[] valueArray;
        int[] targetColor;
        // This matches getIndexType, so the two values must change together.
        report.setIndexType(9);
        report.setUnit(UnitHelper.getWeightUnit(context));

        // This is the same test as formatValue. The difference is that the non-"0" branch stores
        // the roundOneDecimal result instead of the raw value.
        if (KgPrecisionUtils.isSimplePrecision(context)) {
            if (String.valueOf(NumberUtils.roundOneDecimal(md.getSkeletalMuscle())).endsWith("0")) {
                report.setValue(NumberUtils.roundInt(md.getSkeletalMuscle()));
            } else {
                report.setValue(NumberUtils.roundOneDecimal(md.getSkeletalMuscle()));
            }
        } else {
            report.setValue(md.getSkeletalMuscle());
        }
        if (md.isMale()) {
            // The male bands are below 160, 160 through 170 inclusive, and above 170, so a height
            // of exactly 170 uses the middle band.
            if (bodyHeight < 160) {
                // In every band the display range is half the lower bound and twice the upper
                // bound; for example, 38.5 and 46.5 give 19.25 and 93.0.
                report.setRangeMin(19.25f);
                report.setRangeMax(93.0f);
                valueArray = new float[]
                        {formatValue(38.5f), formatValue(46.5f)};
            } else if (bodyHeight <= 170) {
                report.setRangeMin(22f);
                report.setRangeMax(104.8f);
                valueArray = new float[]
                        {formatValue(44f), formatValue(52.4f)};
            } else {
                report.setRangeMin(24.7f);
                report.setRangeMax(118.8f);
                valueArray = new float[]
                        {formatValue(49.4f), formatValue(59.4f)};

            }

        } else {
            // The female bands use cut points of 150 and 160, and again the middle band is
            // inclusive at both ends.
            if (bodyHeight < 150) {
                report.setRangeMin(14.55f);
                report.setRangeMax(69.4f);
                valueArray = new float[]
                        {formatValue(29.1f), formatValue(34.7f)};

            } else if (bodyHeight <= 160) {
                report.setRangeMin(16.45f);
                report.setRangeMax(75.0f);
                valueArray = new float[]
                        {formatValue(32.9f), formatValue(37.5f)};
            } else {
                report.setRangeMin(18.25f);
                report.setRangeMax(85.0f);
                valueArray = new float[]
                        {formatValue(36.5f), formatValue(42.5f)};
            }
        }
        targetColor = new int[]
                {1, 0};
        // Grading uses the raw skeletal muscle value rather than the rounded one stored above,
        // while the bounds passed in are the results of formatValue.
        applyDirectedStandards(report, valueArray, targetColor, md.getSkeletalMuscle(), 1);

        // This reads the level after applyDirectedStandards, so it must stay below that call. Only
        // level 0 gives false; any other level, even a negative one, gives true.
        report.setStandard(report.getLevel() == 0 ? false : true);
        report.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));

        // Below the standard: distance to the lower bound of the standard range
        if (report.getLevel() < 1) {
            if (md.isMale()) {
                if (bodyHeight < 160) {
                    report.setGap(formatValue(Math.abs(md.getSkeletalMuscle() - 38.5f)));
                } else if (bodyHeight <= 170) {
                    report.setGap(formatValue(Math.abs(md.getSkeletalMuscle() - 44f)));
                } else {
                    report.setGap(formatValue(Math.abs(md.getSkeletalMuscle() - 49.4f)));
                }
            } else {
                if (bodyHeight < 150) {
                    report.setGap(formatValue(Math.abs(md.getSkeletalMuscle() - 29.1f)));
                } else if (bodyHeight <= 160) {
                    report.setGap(formatValue(Math.abs(md.getSkeletalMuscle() - 32.9f)));
                } else {
                    report.setGap(formatValue(Math.abs(md.getSkeletalMuscle() - 36.5f)));
                }
            }
        } else {
            // At level 1 or above, the gap is set to 0 explicitly rather than left unset.
            report.setGap(0.0f);
        }
        return report;
    }

    @Override
    public String[] getLevelLabels() {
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
    public int getReportDrawable() {
        return R.drawable.report_skeletal_muscle;
    }

    @Override
    public int getChartType() {
        return 18;
    }

    @Override
    public int getTitleRes() {
        return R.string.sinew;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_sinew;
    }

    @Override
    public int getIndexType() {
        return 9;
    }
}
