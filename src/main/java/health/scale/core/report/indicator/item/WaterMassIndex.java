/*
 * Converts the water percentage into a water mass in the user's weight unit and grades it against
 * bounds that scale with body weight. Display limits follow isMale, while the bound ratio follows
 * getGender; the value, the bounds and the direction array {1, 0} go to the inherited
 * applyDirectedStandards, whose level then sets the standard flag.
 */
package health.scale.core.report.indicator.item;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterMassReport2;
import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

public class WaterMassIndex extends WaterMassReport2 {

    public WaterMassIndex(Context ctx) {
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

        // A reading of 55 percent at 80 kg gives a mass of 44.
        float waterMass = (measuredData.getWater() * measuredData.getWeight()) / 100.0f;
        indicator.setUnit(UnitHelper.getWeightUnit(context));
        indicator.setValue(waterMass);

        if (measuredData.isMale()) {
            indicator.setRangeMin(27.5f);
            indicator.setRangeMax(130.0f);
        } else {
            indicator.setRangeMin(22.5f);
            indicator.setRangeMax(120.0f);
        }

        // Height is passed but unused. For gender 0 at 80 kg the bounds are 0.9 × 56.705 × 0.8 ≈
        // 40.83 and 1.1 × 56.705 × 0.8 ≈ 49.90, which roundOneDecimal turns into one-decimal
        // bounds in the same unit as waterMass.
        float ratio = getWaterRatio(measuredData.getGender(), measuredData.getHeight());
        float lowerBound = NumberUtils.roundOneDecimal(0.9f * ratio * 100.0f * measuredData.getWeight() / 100.0f);
        float upperBound = NumberUtils.roundOneDecimal(1.1f * ratio * 100.0f * measuredData.getWeight() / 100.0f);

        float[] ranges = new float[]{lowerBound, upperBound};
        applyDirectedStandards(indicator, ranges, new int[]{1, 0}, waterMass, 1);

        // This is read after grading; a level of 0 or below means not standard.
        boolean showState = indicator.getLevel() > 0;
        indicator.setStandard(showState);
        indicator.setDescription(context.getResources().getString(R.string.water_mass_desc));

        return indicator;
    }

    protected static float getWaterRatio(int gender, float height) {
        return gender == 0 ? 0.56705f : 0.62406f;
    }
}
