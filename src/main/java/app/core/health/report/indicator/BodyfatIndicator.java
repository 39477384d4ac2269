/*
 * Rates body fat percentage in two ways. calcBodyfatScore turns a value into a score around a
 * gender standard, falling linearly to 50 at the 5 and 45 limits, and IndicatorCalculator averages
 * that score into the overall score. createIndex instead builds the report item from
 * gender-specific cut points, with four labels and a four-segment bar.
 */
package app.core.health.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;
import scale.app.core.report.model.IndexData;

/**
 * 脂肪率
 */
public class BodyfatIndicator extends IndexCalculatorBase {
    public BodyfatIndicator(Context context) {
        super(context);
    }

    /**
     * 标准线-男
     */
    public static final float MALE_BODYFAT_STANDARD = 16;
    /**
     * 标准线-女
     */
    public static final float FEMALE_BODYFAT_STANDARD = 26;

    /**
     * At either limit the linear formula gives exactly 50: a male value of 45 scores 100 -
     * 50/29*29 = 50.
     */
    public static final float UPPER_LIMIT = 45f;
    public static final float LOWER_LIMIT = 5f;

    /**
     * 脂肪率得分计算公式如下：
     * <p/>
     * 1. 当脂肪率小于标准值时, 100 - 50 / (标准值 - 下限值) * (标准值 - 脂肪率)
     * <p/>
     * 2. 当脂肪率等于标准值时, 100分
     * <p/>
     * 3. 当脂肪率大于标准值时, 100 - 50 / (上限值 - 标准值) * (脂肪率 - 标准值)
     * <p/>
     * 4. 当脂肪值等于0时, 0分
     * <p/>
     * 5. 当脂肪值大于0，小于下限值时，10分
     * <p/>
     * 6. 当脂肪值大于上限值时，50分
     */
    public static float calcBodyfatScore(float bodyfat, int gender) {
        float score = 0;
        // Only gender 1 uses the male standard; every other value falls to the female one.
        float bodyfatStandard = gender == 1 ? MALE_BODYFAT_STANDARD : FEMALE_BODYFAT_STANDARD;
        if (bodyfat == bodyfatStandard) {
            score = 100;
        } else if (bodyfat > bodyfatStandard) {
            if (bodyfat > UPPER_LIMIT) {
                score = 50;
            } else {
                // Male at 30.5: 100 - 50/(45-16) * 14.5 = 75.
                score = IndicatorCalculator.calcLinearScore(bodyfatStandard, bodyfat, UPPER_LIMIT);
            }
        } else {
            // Positive values up to 5 score 10; zero or negative keep the initial 0.
            if (bodyfat <= LOWER_LIMIT) {
                if (0 < bodyfat && bodyfat <= LOWER_LIMIT) {
                    score = 10;
                }
            } else {
                // Female at 15.5: 100 - 50/(26-5) * 10.5 = 75.
                score = IndicatorCalculator.calcLinearScore(bodyfatStandard, bodyfat, LOWER_LIMIT);
            }
        }
        return score;
    }

    /**
     * 创造检测结果item
     */
    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        IndexData item = new IndexData();
        item.setUnit("%");
        item.setValue(md.getBodyfat());
        item.setRangeMin(LOWER_LIMIT);
        // The display range 5 to 75 reaches past the 45 scoring limit, so higher readings still
        // fall on the bar.
        item.setRangeMax(75);
        // Three cut points split the value into four bands, one per label in getLevelLabels.
        float[] bodyfatStandards = md.isMale() ? new float[]{11f, 21f, 26f} :
                new float[]{21f, 31f, 36f};
        // Male cut points 11, 21, 26 put a reading of 23 in the third of four bands, whose label
        // is the high one.
        applyDirectedStandards(item, bodyfatStandards, new int[]{1, 0, 0}, md.getBodyfat(), 1);
        item.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        return item;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar4;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_bodyfat;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyfat;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyfat;
    }

    @Override
    public int getIndexType() {
        return 4;
    }
}
