package app.feature.device.visitor.sync;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * Hands a visitor's measure, once its resistances are fitted, to the screens as measured data of
 * its scale, the way the scale broadcaster sends a measure.
 */
public final class AdjustVisitorSender {
    private AdjustVisitorSender() {
    }

    public static void send(Context context, ScaleMeasuredBean bean) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", bean.getScaleData().getMac());
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", bean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
