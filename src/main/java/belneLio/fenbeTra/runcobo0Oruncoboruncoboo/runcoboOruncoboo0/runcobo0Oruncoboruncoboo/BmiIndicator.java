/*
 * Builds the BMI entry of the report from a measurement. It fills an IndexData with the BMI, a
 * scale from 0 to 50 and three limits, and lets the inherited applyDirectedStandards place the
 * value among them. When the result is not standard, it also records how far the BMI lies from the
 * normal range.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import scale.app.core.report.model.IndexData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

public class BmiIndicator extends scale.app.core.report.indicator.BmiIndicator {
    public BmiIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredDto, DeviceInfoModel deviceInfoModel) {
        IndexData indicator = new IndexData();
        indicator.setIndexType(3);
        indicator.setValue(measuredDto.getBmi());
        indicator.setRangeMin(0f);
        indicator.setRangeMax(50f);
        indicator.setValueType(1);
        // Three limits give the four levels of getLevelLabels, so the limit and name counts must
        // stay in step.
        float limitValue[] = {18.5F, 25F, 30F};
        int signArray[] = {1, 0, 1};
        applyDirectedStandards(indicator, limitValue, signArray, measuredDto.getBmi(), 1);
        indicator.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        // distance to the nearest bound of the normal range
        if (!indicator.isStandard()) {
            if (indicator.isHigh()) {
                // Example: a BMI of 32 flagged high gives a gap of |25 - 32| = 7, while a BMI of
                // 17 flagged low takes the else branch and gives |18.5 - 17| = 1.5.
                indicator.setGap(Math.abs(limitValue[1] - measuredDto.getBmi()));
            } else {
                indicator.setGap(Math.abs(limitValue[0] - measuredDto.getBmi()));
            }
        }
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_underweight), context.getResources().getString(R.string.normality), context.getResources().getString(R.string.scale_target_overweight), context.getResources().getString(R.string.scale_target_obesity)};
    }

    @Override
    public int getBarDrawable() {
        // The bar image is fixed, unlike in the body fat classes, where it changes with the
        // measurement.
        return R.drawable.bar_bmi_weight;
    }
}
