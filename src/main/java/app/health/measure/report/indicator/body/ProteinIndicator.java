/*
 * Builds the protein-rate report entry. createIndex shows the measured protein percentage with
 * fixed display limits for each gender, then passes a standard band to the inherited
 * applyDirectedStandards, which sets the level that decides whether the entry counts as standard.
 * The band comes from the fixed coefficient for each gender in getBaseCoefficient.
 */
package app.health.measure.report.indicator.body;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ProteinBaseIndicator;
import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * Description: 蛋白质
 */

public class ProteinIndicator extends ProteinBaseIndicator {

    public ProteinIndicator(Context context) {
        super(context);
    }



    @Override
    public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndexData result = new IndexData();
        result.setUnit("%");
        result.setValue(model.getProtein());
        // These display limits are constants for each gender and don't depend on height or weight,
        // unlike the standard band below.
        if (model.isMale()) {
            result.setRangeMin(8);
            result.setRangeMax(36);
        } else {
            result.setRangeMin(7);
            result.setRangeMax(32);
        }
        float baseCoefficient = getBaseCoefficient(model.getGender(), model.getHeight());
        // The band is the coefficient as a percentage, widened by 10% each way and rounded to
        // whole numbers. Gender 0 gives 13.734 and 16.786 before rounding, and the other gender
        // gives 15.1065 and 18.4635.
        applyDirectedStandards(result, new float[]{NumberUtils.roundInt(baseCoefficient * 0.9f * 100), NumberUtils.roundInt(baseCoefficient * 1.1f * 100)},
                new int[]{1, 0}, model.getProtein(), 1);

        // This must follow applyDirectedStandards, which sets the level this check reads.
        result.setStandard(result.getLevel() > 0);
        result.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_protein));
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

    /**
     * Returns the fixed protein fraction for each gender, which createIndex scales into a
     * percentage band. Gender 0 selects 0.15260 and any other value selects 0.16785.
     */
    protected static float getBaseCoefficient(int gender, float height) {
        if (gender == 0) {
            return 0.15260f;
        } else {
            return 0.16785f;
        }
    }

}
