/*
 * Turns the protein percentage into a protein mass in weight units and grades it against
 * sex-specific lower and upper limits, each a fixed percentage of body weight. The resulting level
 * of 0 to 2 drives the standard flag and a gap to the lower limit, and the three labels and bar3_3
 * colours follow that order.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;

public class ProteinMassIndex extends IndexCalculatorBase {
    public ProteinMassIndex(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndexData index = new IndexData();

        // For example, weight 70 with protein 17 gives 11.9.
        float proteinMass = model.getWeight() * model.getProtein() / 100f;
        index.setUnit(UnitHelper.getWeightUnit(context));
        index.setValue(proteinMass);
        index.setIndexType(IndexCalculatorBase.TYPE_22);
        // For a male of 70 the limits are 11.2 and 12.6; for a female they are 14 and 16 percent
        // of weight.
        float[] limits = new float[2];
        if (model.isMale()) {
            // The fixed display range is set apart from the weight-based limits.
            index.setRangeMin(8f);
            index.setRangeMax(36f);
            limits[0] = 16f * model.getWeight() / 100;
            limits[1] = 18f * model.getWeight() / 100;
        } else {
            index.setRangeMin(7f);
            index.setRangeMax(32f);
            limits[0] = 14f * model.getWeight() / 100;
            limits[1] = 16f * model.getWeight() / 100;
        }

        // Direction 1 on the lower limit lets a value exactly at it reach level 1, and direction 0
        // on the upper limit keeps a value exactly at it at level 1; 11.9 lies between 11.2 and
        // 12.6 and gets level 1.
        applyDirectedStandards(index, limits, new int[]{IndexCalculatorBase.TYPE_1_ALT, IndexCalculatorBase.TYPE_0_ALT}, proteinMass, IndexCalculatorBase.TYPE_1_ALT);
        // Levels 1 and 2 both count as standard.
        index.setStandard(index.getLevel() > 0);
        index.setDescription(context.getResources().getString(R.string.protein_mass_desc));
        // 低于标准时记录与标准下限的差值
        if (index.getLevel() < IndexCalculatorBase.TYPE_1_ALT) {
            if (model.isMale()) {
                // Equal to the distance from the mass to the lower limit; a male of 70 at 15
                // percent has mass 10.5 and gap 0.7.
                index.setGap(Math.abs(model.getProtein() * model.getWeight() / 100 - 16f * model.getWeight() / 100));
            } else {
                index.setGap(Math.abs(model.getProtein() * model.getWeight() / 100 - 14f * model.getWeight() / 100));
            }
        } else {
            index.setGap(0);
        }
        return index;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_protein_mass;
    }

    @Override
    public int getChartType() {
        return IndexCalculatorBase.TYPE_18;
    }

    @Override
    public int getTitleRes() {
        return R.string.protein_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.protein_mass_desc;
    }

    @Override
    public int getIndexType() {
        return 22;
    }
}
