/*
 * Reports body fat mass in weight units, derived from total weight and body-fat percentage. The
 * mass is placed against three cut points that are fixed percentages of the person's own weight,
 * with one set for men and another for women. The cut points pair with four level labels running
 * from low to seriously over.
 */
package scale.app.core.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;

public class BodyfatMassIndicator extends IndexCalculatorBase {

    public BodyfatMassIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        IndexData indicator = new IndexData();
        // Weight times the percentage over 100, so 70 kg at 20% fat gives 14.
        float fatMass = md.getWeight() * md.getBodyfat() / 100.0F;
        indicator.setUnit(UnitHelper.getWeightUnit(context));
        indicator.setValue(fatMass);
        indicator.setRangeMin(5F);
        indicator.setRangeMax(75F);
        float content1, content2, content3;
        // Cut points scale with weight: a 70 kg man gets 7.7, 14.7 and 18.2, so a mass of 14 falls
        // between the first and second. For women each percentage is 10 points higher.
        if (md.isMale()) {
            content1 = md.getWeight() * 11f / 100;
            content2 = md.getWeight() * 21f / 100;
            content3 = md.getWeight() * 26f / 100;
        } else {
            content1 = md.getWeight() * 21f / 100;
            content2 = md.getWeight() * 31f / 100;
            content3 = md.getWeight() * 36f / 100;
        }
        // The three cut points give four bands, one per label returned by getLevelLabels.
        applyDirectedStandards(indicator, new float[]{content1, content2, content3}, new int[]{1,0,0}, fatMass, 1);
        indicator.setDescription(context.getResources().getString(R.string.bodyfat_mass_desc));
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        String str1 = context.getResources().getString(R.string.scale_target_low);
        String str2 = context.getResources().getString(R.string.scale_target_qualified);
        String str3 = context.getResources().getString(R.string.scale_target_hight);
        String str4 = context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard);
        return new String[]{str1, str2, str3, str4};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar4;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_bodyfat_mass;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyfat_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.bodyfat_mass_desc;
    }

    @Override
    public int getIndexType() {
        return 19;
    }

}
