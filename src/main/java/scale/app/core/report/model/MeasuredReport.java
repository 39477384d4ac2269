package scale.app.core.report.model;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * One measurement with the scale that took it, as a report screen shows it.
 */
public class MeasuredReport {
    public final MeasuredDataModel measuredData;
    public final DeviceInfoModel deviceInfo;

    public MeasuredReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo, Context context) {
        this.measuredData = measuredData;
        this.deviceInfo = deviceInfo;
    }
}
