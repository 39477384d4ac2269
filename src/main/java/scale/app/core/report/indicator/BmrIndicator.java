/*
 * Reports basal metabolic rate against a personal standard. The value shown is the BMR stored in
 * the measurement, and calculateBmr offers a separate lean-mass estimate. The standard comes from
 * calculateBmrScore, which combines height and weight with an age- and gender-dependent factor
 * from getBmrFactor. createIndex turns that standard into a whole number, sets level 1 when the
 * value reaches it, and records the colour and the gap in kcal.
 */
package scale.app.core.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;

public class BmrIndicator extends IndexCalculatorBase {

    public BmrIndicator(Context context) {
        super(context);
    }

    public static float calculateBmr(MeasuredDataModel md) {
        // Lean mass in kg times 21.6, plus 370: 70 kg at 20% fat gives 56 × 21.6 + 370 = 1579.6.
        float bmr = (100.0F - md.getBodyfat()) * 21.6F * md.getWeight() / 100.0F + 370.0F;
        return bmr;
    }

    public static float calculateBmrScore(MeasuredDataModel md, float factor) {
        // A positive precise height is preferred over the plain one. With height 170, weight 65
        // and factor 37.7: (1.037 + 0.832 − 0.1529) × 24 × 37.7 − 80 ≈ 1472.7.
        float height = md.getPreciseHeight() > 0.0D ? (float) md.getPreciseHeight() : md.getHeight();
        // body surface area times the hourly factor over a day
        float bmrScore = (float) (((double) height * 0.0061D + (double) md.getWeight() * 0.0128D - 0.1529D) * 24.0D * (double) factor - 80.0D);
        return bmrScore;
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        float bmr_64 = md.getBmr();

        IndexData indicator = new IndexData();
        indicator.setValue(bmr_64);
        indicator.setUnit("kcal");
        indicator.setValueType(1);
        indicator.setRangeMin(0F);
        indicator.setRangeMax(3000F);

        float var4 = calculateBmrScore(md, getBmrFactor(md.getGender(), md.getAge()));
        // Rounded to zero decimals through NumberUtils and then cast, so the 1472.7 example yields
        // a whole-number standard of about 1473.
        int bmrStandard = (int) NumberUtils.roundFloatScale(var4, 0);

        indicator.setBoundaries(new float[]{bmrStandard});
        indicator.setStandIndex(1);
        // Level 1 is reached when the stored BMR is at least the standard. Levels index
        // getLevelLabels, where 0 is the not-standard label and 1 the standard one.
        if (bmr_64 >= bmrStandard) {
            indicator.setLevel(1);
        } else {
            indicator.setLevel(0);
        }
        indicator.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));

        // 达标
        if (indicator.isStandard()) {
            indicator.setLevelColor(Color.argb(255, 99, 201, 23));
            indicator.setGap(0F);
        } else {
            indicator.setLevelColor(Color.argb(255, 255, 192, 40));
            // The gap is the kcal distance from the whole-number standard, e.g. a value of 1400
            // against 1473 gives 73.
            indicator.setGap(Math.abs(indicator.getValue() - bmrStandard));
        }
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        String noStandard = context.getResources().getString(R.string.scale_target_noStandard);
        String standard = context.getResources().getString(R.string.scale_target_standard);
        return new String[]{noStandard, standard};
    }

    protected float getBmrFactor(int gender, int age) {
        float factor = 36.8F;
        // Gender 1 has no branch for ages 41 to 50, so that range keeps the initial 36.8. Every
        // other gender value uses the second table, which covers all ages and ends at 33.1 above
        // 50.
        if (gender == 1) {
            if (age <= 15) {
                factor = 46.7F;
            } else if (age <= 17) {
                factor = 46.2F;
            } else if (age <= 19) {
                factor = 39.7F;
            } else if (age <= 30) {
                factor = 37.7F;
            } else if (age <= 40) {
                factor = 37.9F;
            } else if (age > 50) {
                factor = 35.6F;
            }
        } else if (age <= 15) {
            factor = 41.2F;
        } else if (age <= 17) {
            factor = 43.4F;
        } else if (age <= 19) {
            factor = 36.8F;
        } else if (age <= 30) {
            factor = 35.0F;
        } else if (age <= 40) {
            factor = 35.0F;
        } else if (age <= 50) {
            factor = 34.0F;
        } else {
            factor = 33.1F;
        }
        return factor;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar2_2;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_bmr;
    }

    @Override
    public int getTitleRes() {
        return R.string.bmr;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bmr;
    }

    @Override
    public int getIndexType() {
        return 12;
    }

}
