/*
 * Builds the left/right balance entry of a body report from one measurement. It derives a
 * side-to-side difference from the total weight and the left-side weight, then picks one of three
 * descriptions using a fixed band of ±5 around zero. Unlike the other indicators it sets no range,
 * boundaries or level labels, so the result is carried only by its value, colour and text.
 */
package scale.app.core.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;

public class BalanceIndicator extends IndexCalculatorBase {

    public BalanceIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        IndexData indicator = new IndexData();
        // total weight minus twice one side gives the difference between both sides
        float b = md.getWeight() - md.getLeftWeight() - md.getLeftWeight();
        indicator.setUnit(UnitHelper.getWeightUnit(context));
        indicator.setValue(b);

        // Both ends of the band are inclusive: weight 70 with left 36 gives b = 70 − 72 = −2 and
        // lands here, while left 40 gives −10 and takes the left-leaning branch. A NaN difference
        // matches none of the three tests and leaves the description and colour unset.
        if (b >= -5 && b <= 5) {
            indicator.setDescription(context.getResources().getString(R.string.stand_balabce));
            indicator.setLevelColor(colorPaleGreen);
            indicator.setStandard(true);
        } else if (b < -5) {
            indicator.setDescription(context.getResources().getString(R.string.stand_left));
            indicator.setLevelColor(colorOrange);
            indicator.setStandard(true);
        } else if (b > 5) {
            indicator.setDescription(context.getResources().getString(R.string.stand_ringht));
            indicator.setLevelColor(colorOrange);
            indicator.setStandard(true);
        }
        return indicator;
    }

    @Override
    public String[] getLevelLabels() {
        // Returns an empty label array and, below, 0 where other indicators give a bar drawable or
        // description resource.
        return new String[0];
    }

    @Override
    public int getBarDrawable() {
        return 0;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_degree_balance;
    }

    @Override
    public int getTitleRes() {
        return R.string.index_balance;
    }

    @Override
    public int getDescRes() {
        return 0;
    }

    @Override
    public int getIndexType() {
        return 17;
    }

}
