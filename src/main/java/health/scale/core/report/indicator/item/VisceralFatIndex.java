/*
 * Builds the visceral fat indicator: the raw visfat reading is both the shown value and the graded
 * value, on a fixed 0 to 20 scale. Unlike the other indicators here it sets no unit and grades
 * with applyStandards, which takes no direction array.
 */
package health.scale.core.report.indicator.item;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.VisceralFatReport;
import scale.app.core.report.model.IndexData;

public class VisceralFatIndex extends VisceralFatReport {

    public VisceralFatIndex(Context ctx) {
        super(ctx);
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.substandard),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.overproof)
        };
    }

    @Override
    public IndexData createIndex(MeasuredDataModel measuredData, DeviceInfoModel device) {
        IndexData indicator = new IndexData();

        indicator.setValueType(1);

        indicator.setValue(measuredData.getVisfat());
        indicator.setRangeMin(0.0f);
        indicator.setRangeMax(20.0f);

        // The bounds are fixed and ignore gender, height and weight: with 1 and 9, a reading of 12
        // lies above the upper one.
        float[] ranges = new float[]{1.0f, 9.0f};

        indicator.setValueType(1);
        applyStandards(indicator, ranges, measuredData.getVisfat(), 0);
        indicator.setDescription(context.getResources().getString(
                R.string.AnalysisReportViewController_standand_visfat));

        return indicator;
    }
}
