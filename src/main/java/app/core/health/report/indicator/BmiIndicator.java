/*
 * Builds the BMI report item from a measurement: the value on a 0 to 50 scale, two cut points at
 * 18.5 and 25 handed with direction flags to the inherited applyDirectedStandards, and, for a
 * result outside the standard band, the gap to the nearer cut point. The three labels and the
 * three-segment bar drawable follow the same banding.
 */
package app.core.health.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;
import scale.app.core.report.model.IndexData;

/**
 * BMI
 */
public class BmiIndicator extends scale.app.core.report.indicator.BmiIndicator {
    public BmiIndicator(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        IndexData item = new IndexData();
        item.setIndexType(3);
        item.setValue(md.getBmi());
        item.setRangeMin(0);
        item.setRangeMax(50f);
        item.setStandIndex(1);
        // Two cut points give three bands, one per label in getLevelLabels.
        float[] bmiStandards = new float[]{18.5f, 25f};
        applyDirectedStandards(item, bmiStandards, new int[]{1, 0}, md.getBmi(), 1);
        item.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        // Runs after applyDirectedStandards so it reads the flags left on item; BMI 27 marked high
        // gives gap 2 from 25, BMI 17 gives 1.5 from 18.5.
        if (!item.isStandard()) {
            if (item.isHigh()) {
                item.setGap(Math.abs(bmiStandards[1] - md.getBmi()));
            } else {
                item.setGap(Math.abs(bmiStandards[0] - md.getBmi()));
            }
        }
        return item;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }
}
