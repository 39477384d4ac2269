package app.core.health.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;
import app.core.health.report.model.ReportItem;

/**
 * BMI
 */
public class BmiIndicator extends RangeIndicatorBase {
    public BmiIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItem createReportItem(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        ReportItem item = new ReportItem();
        item.setBarType(3);
        item.setValue(md.getBmi());
        item.setMinRange(0);
        item.setMaxRange(50f);
        item.setRangeMode(1);
        // Two cut points give three bands, one per label in getLabels.
        float[] bmiStandards = new float[]{18.5f, 25f};
        applyRange(item, bmiStandards, new int[]{1, 0}, md.getBmi(), 1);
        item.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        // Deviation is set only outside the range, as the distance to the bound that was crossed.
        // Example: BMI 27.3 gives 2.3 and BMI 17 gives 1.5.
        if (!item.isInRange()) {
            if (item.isAboveRange()) {
                item.setDeviation(Math.abs(bmiStandards[1] - md.getBmi()));
            } else {
                item.setDeviation(Math.abs(bmiStandards[0] - md.getBmi()));
            }
        }
        return item;
    }

    @Override
    public String[] getLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    @Override
    public int getBarImageRes() {
        return R.drawable.bar3_1;
    }
}
