package app.health.core.analysis.indicator;

import android.content.Context;

import app.health.core.analysis.model.ReportItem;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

/**
 * 说明：心脏指数指标
 */
public class HeartIndexIndicator extends IndexCalculatorBase {

    public HeartIndexIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItem buildReportItem(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        ReportItem report = new ReportItem();
        // A fixed unit string, not taken from the unit settings.
        report.setUnit("L/Min/M\u00b2");

        report.setValue(measuredDataModel.getHeartIndex());
        report.setMinValue(0);
        report.setMaxValue(6);

        float[] standards = new float[]{2.5f, 4.2f};
        applyStandards(report, standards, new int[]{1, 0}, measuredDataModel.getHeartIndex(), 1);

        // getLevel() indexes this array directly, so it must stay within 0..2. The order must
        // match the three level names: low, qualified, high.
        String[] analysis = new String[]{context.getResources().getString(R.string.calcHeartIndexLowDescription), context.getResources().getString(R.string.calcHeartIndexStandDescription), context.getResources().getString(R.string.calcHeartIndexHighDescription)};
        report.setDescription(analysis[report.getLevel()]);
        return report;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    /**
     * The type comes from this method; buildReportItem never calls setType.
     */
    @Override
    public int getType() {
        return 16;
    }

    @Override
    public int getTitleRes() {
        return R.string.calcHeartIndex;
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getStandardLabelRes() {
        return 0;
    }

    @Override
    public int getExtraRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_heart_index;
    }
}
