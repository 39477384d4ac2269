package app.health.measure.report.indicator.body;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ProteinMassIndex;
import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;
import app.health.core.unit.UnitHelper;

/**
 * Description: 蛋白质量
 */

public class ProteinMassIndicator extends ProteinMassIndex {

    public ProteinMassIndicator(Context context) {
        super(context);
    }



    @Override
    public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndexData result = new IndexData();
        // The mass is the protein rate times the weight, divided by 100. A rate of 16 at 70 kg
        // gives 11.2.
        float proteinMass = model.getProtein() * model.getWeight() / 100;
        result.setUnit(UnitHelper.getWeightUnit(context));
        result.setValue(proteinMass);
        float baseCoefficient = getBaseCoefficient(model.getGender(), model.getHeight());
        if (model.isMale()) {
            result.setRangeMin(8);
            result.setRangeMax(36);
        } else {
            result.setRangeMin(7);
            result.setRangeMax(32);
        }

        // The band scales the percent band by the same weight/100 factor as the value, so both
        // are compared in the same units. Gender 0 at 30 kg gives about 4.12 to 5.04.
        applyDirectedStandards(result, new float[]{NumberUtils.roundOneDecimal(baseCoefficient * 0.9f * 100 * model.getWeight() / 100), NumberUtils.roundOneDecimal(baseCoefficient * 1.1f * 100 * model.getWeight() / 100)},
                new int[]{1, 0}, proteinMass, 1);

        // This reads the level that applyDirectedStandards has just set, so it must stay after it.
        result.setStandard(result.getLevel() > 0);
        result.setDescription(context.getResources().getString(R.string.protein_mass_desc));
        return result;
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

    protected static float getBaseCoefficient(int gender, float height) {
        if (gender == 0) {
            return 0.15260f;
        } else {
            return 0.16785f;
        }
    }

}
