package talnevex.core.scale.handler;

import android.content.Context;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

import sdk.core.scale.broadcast.device.message.ScaleBroadcastSender;

/**
 * Tells the app what a height scale service measured, on the scale broadcasts of
 * ScaleBroadcastSender; a pair of values goes out as the live weights.
 */
public class MeasureHandler extends ScaleBroadcastSender {

    public MeasureHandler(String mac, Context context) {
        super(mac, context);
    }

    public void onDoubleValues(double first, double second) {
        sendRealTimeWeight(first, second);
    }

    public void onMeasured(ScaleMeasuredBean bean) {
        sendMeasuredData(bean);
    }

    public void onMeasuredList(List<ScaleMeasuredBean> beans) {
        sendStoredData(beans);
    }

    public void onMeasureStateChange(int state) {
        sendMeasureState(state);
    }
}
