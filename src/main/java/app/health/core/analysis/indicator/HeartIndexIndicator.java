/*
 * Builds the heart-index report entry from the measured heart index, with a literal unit, a
 * display range of 0 to 6 and fixed thresholds of 2.5 and 4.2. After the inherited
 * applyDirectedStandards sets the level, that level also picks the description from three strings.
 * The metadata getters supply the type, title, bar and report image for this entry.
 */
package app.health.core.analysis.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;

import scale.app.core.report.model.IndexData;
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
    public IndexData createIndex(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        IndexData report = new IndexData();
        // The unit is a fixed string rather than one from UnitHelper, so it does not follow the
        // weight-unit setting.
        report.setUnit("L/Min/M\u00b2");

        report.setValue(measuredDataModel.getHeartIndex());
        report.setRangeMin(0);
        report.setRangeMax(6);

        float[] standards = new float[]{2.5f, 4.2f};
        applyDirectedStandards(report, standards, new int[]{1, 0}, measuredDataModel.getHeartIndex(), 1);

        String[] analysis = new String[]{context.getResources().getString(R.string.calcHeartIndexLowDescription), context.getResources().getString(R.string.calcHeartIndexStandDescription), context.getResources().getString(R.string.calcHeartIndexHighDescription)};
        // Relies on the level being 0, 1 or 2, matching the low, standard and high descriptions;
        // any other value throws ArrayIndexOutOfBoundsException.
        report.setDescription(analysis[report.getLevel()]);
        return report;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    /**
     * The type comes from this method; createIndex never calls setIndexType.
     */
    @Override
    public int getIndexType() {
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
    public int getDescRes() {
        // 0 is not a valid Android resource id, so no description resource is given; the text
        // comes from createIndex instead.
        return 0;
    }

    @Override
    public int getChartType() {
        return 0;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_heart_index;
    }
}
