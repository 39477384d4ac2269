package app.core.health.measure.calculator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import scale.app.core.report.indicator.BalanceIndicator;
import scale.app.core.report.model.IndexData;

/**
 * The left-right balance as an extra report item: only a measurement that weighed each side (a
 * left weight) has one.
 */
public class ExtraIndicator extends BalanceIndicator {
    public ExtraIndicator(Context context) {
        super(context);
    }

    /** Null, so no item, for a measurement without a left weight. */
    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        return md.getLeftWeight() == null ? null : super.createIndex(md, deviceInfoModel);
    }
}
