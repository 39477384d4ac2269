/*
 * Builds the body water indicator from a measurement: the water percentage is the value, display
 * limits depend on isMale, and grading bounds come from a per-gender ratio. The value and the two
 * bounds go to the inherited applyDirectedStandards with the direction array {1, 0}, and the level
 * it leaves then decides the standard flag.
 */
package health.scale.core.report.indicator.item;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyWaterReport;
import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;

public class BodyWaterIndex extends BodyWaterReport {

    public BodyWaterIndex(Context ctx) {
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

        indicator.setUnit("%");
        indicator.setValue(measuredData.getWater());

        if (measuredData.isMale()) {
            indicator.setRangeMin(27.5f);
            indicator.setRangeMax(130.0f);
        } else {
            indicator.setRangeMin(22.5f);
            indicator.setRangeMax(120.0f);
        }

        // Only gender decides the ratio; height is passed but unused. Gender 0 gives 0.56705, so
        // the bounds start as 51.0345 and 62.3755 before roundInt; any other gender gives 56.1654
        // and 68.6466.
        float ratio = getWaterRatio(measuredData.getGender(), measuredData.getHeight());
        float lowerBound = NumberUtils.roundInt(0.9f * ratio * 100.0f);
        float upperBound = NumberUtils.roundInt(1.1f * ratio * 100.0f);

        float[] ranges = new float[]{lowerBound, upperBound};
        applyDirectedStandards(indicator, ranges, new int[]{1, 0}, measuredData.getWater(), 1);

        // The flag is read from the level, so it must come after applyDirectedStandards; a level
        // of 0 or below marks the value as not standard.
        boolean showState = indicator.getLevel() > 0;
        indicator.setStandard(showState);
        indicator.setDescription(context.getResources().getString(
                R.string.AnalysisReportViewController_standand_water));

        return indicator;
    }

    protected static float getWaterRatio(int gender, float height) {
        return gender == 0 ? 0.56705f : 0.62406f;
    }
}
