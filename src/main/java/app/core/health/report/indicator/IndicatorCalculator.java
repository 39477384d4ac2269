package app.core.health.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyCompositionFormula;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ProteinBaseIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WeightAnalysis;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * 检测结果后续计算
 */
public class IndicatorCalculator {
    /**
     * 计算平均值
     */
    public static float average(float... values) {
        float result = 0;
        for (int i = 0; i < values.length; i++) {
            result += values[i];
        }
        return result / values.length;
    }

    /**
     * 更新测量model
     */
    public static void fillComposition(MeasuredDataModel md) {
        // The value from calculateDefault is subtracted from weight to get the fat percentage, and
        // bone, lean, water and muscle are all derived from it. Example: weight 60, value 48,
        // male: fat 20%, bone 2.4, lean 45.6, water 55.48%, muscle 51.68% before rounding.
        float fatMass = BodyCompositionFormula.calculateDefault(md);
        //脂肪百分比
        float fatRate = NumberUtils.roundOneDecimal((md.getWeight() - fatMass) / md.getWeight() * 100f);
        // Rates in (0, 5] are raised to 5.1, just above BodyfatIndicator.LOWER_LIMIT.
        if (fatRate > 0 && fatRate <= 5f) {
            fatRate = 5.1f;
            fatMass = md.getWeight() - md.getWeight() * 5.1f / 100f;
        }
        // A zero value leaves the model untouched.
        if (fatMass == 0) {
            return;
        }
        // Must come before the derived fields, since calcFatFreeWeight reads the bodyfat from md.
        md.setBodyfat(fatRate);
        //骨量
        float boneRate = md.isMale() ? 0.05f : 0.06f;//男 0.05 女 0.06
        float bonWeight = boneRate * fatMass;
        md.setBone(NumberUtils.roundOneDecimal(bonWeight));

        //lean weight
        float leanWeight = fatMass - bonWeight;
        //水分
        float waterRate = (leanWeight * 0.73f) / md.getWeight() * 100f;//0.73 瘦体中水分占比
        md.setWater(NumberUtils.roundOneDecimal(waterRate));
        //基础代谢
        md.setBmr(NumberUtils.roundOneDecimal(scale.app.core.report.indicator.BmrIndicator.calculateBmr(md)));
        //肌肉率
        float muscleRate;
        if (md.isMale()) {
            muscleRate = (leanWeight * 0.68f) / md.getWeight() * 100f;//男 0.68 女 0.62
        } else {
            muscleRate = (leanWeight * 0.62f) / md.getWeight() * 100f;//男 0.68 女 0.62
        }
        md.setMuscle(NumberUtils.roundOneDecimal(muscleRate));
        //去脂体重
        md.setFfm(FatFreeWeightIndicator.calcFatFreeWeight(md));
        //蛋白质
        md.setProtein(ProteinBaseIndicator.calcProtein(md));
        //骨骼肌
        md.setSkeletalMuscle(SkeletalMuscleReport.calculateLeanWeight(md));
        //综合得分, then the body age that follows from it
        md.setScore(calcOverallScore(md));
        md.setBodyage(scale.app.core.report.indicator.BodyAgeIndicator.calculateBodyAge(md));
    }

    /**
     * 计算百分比
     */
    public static float percent(float value, float total) {
        // A zero total makes the division give infinity or NaN.
        return NumberUtils.roundOneDecimal(value * 100 / total);
    }

    /**
     * 计算最大值
     */
    public static float max(float... values) {
        // Starts at -1, so an empty list, or one with all values below -1, returns -1.
        float result = -1;
        for (int i = 0; i < values.length; i++) {
            if (result < values[i]) {
                result = values[i];
            }
        }
        return result;
    }

    /**
     * 根据标准值、测量值及参考值，线性得分计算公式如下：
     * 1. 当值等于标准值时，100分
     * 2. 当值低于或高于标准值时，100-50/(参考值-标准值)*(标准值-值)
     *
     * @param standard  标准值
     * @param actual    实测值
     * @param reference 参考值
     * @return 得分
     */
    public static float calcLinearScore(float standard, float actual, float reference) {
        float diffVal = Math.abs(standard - actual);
        // Gives 50 at the reference and keeps falling past it, below 0 when far enough out. A
        // standard equal to the reference divides by zero.
        return 100 - (50 / Math.abs(standard - reference)) * diffVal;
    }

    /**
     * 计算综合得分
     */
    public static float calcOverallScore(MeasuredDataModel md) {
        // A positive precise height wins; otherwise the stored height is used.
        float height = md.getPreciseHeight() > 0 ? (float) md.getPreciseHeight() : md.getHeight();
        float weight = md.getWeight();
        int gender = md.getGender();
        float weightScore = WeightAnalysis.calculateWeightScore(weight, gender, (int) height);
        float bodyfatScore = BodyfatIndicator.calcBodyfatScore(md.getBodyfat(), gender);
        float rangeValue = scale.app.core.report.indicator.BmiIndicator.calculateBmiScore(weight, height);
        // The three parts carry equal weight.
        float overallScore = average(weightScore, bodyfatScore, rangeValue);
        return NumberUtils.roundOneDecimal(overallScore);
    }
}
