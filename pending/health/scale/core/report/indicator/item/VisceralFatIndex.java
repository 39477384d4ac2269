package health.scale.core.report.indicator.item;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.VisceralFatReport;
import health.scale.core.report.model.IndicatorData;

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
    public IndicatorData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel device) {
        IndicatorData indicator = new IndicatorData();

        indicator.setStyle(1);

        // No unit is set. The reading is shown as measured, on a fixed 0 to 20 bar.
        indicator.setValue(measuredData.getVisceralFat());
        indicator.setMinValue(0.0f);
        indicator.setMaxValue(20.0f);

        // These bounds are the same for every user. Unlike the other indices here, neither sex nor
        // weight shifts them.
        float[] ranges = new float[]{1.0f, 9.0f};

        indicator.setStyle(1);
        applyValueRanges(indicator, ranges, measuredData.getVisceralFat(), 0);
        indicator.setDescription(context.getResources().getString(
                R.string.AnalysisReportViewController_standand_visfat));

        return indicator;
    }
}
