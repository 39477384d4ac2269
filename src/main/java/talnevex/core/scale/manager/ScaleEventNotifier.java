/*
 * Turns the events of a broadcast scale's watch into local broadcasts for one device address given
 * at construction. Each notify method maps to one send of the base sender, and only the error
 * builds its own intent.
 */
package talnevex.core.scale.manager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

import app.lib.ble.profile.service.BleProfileConstants;
import sdk.core.scale.broadcast.device.message.ScaleBroadcastSender;

/**
 * Tells the app what a broadcast scale reports, on the scale broadcasts of ScaleBroadcastSender;
 * an error goes out on the BLE error broadcast with its code.
 */
public class ScaleEventNotifier extends ScaleBroadcastSender {

    public ScaleEventNotifier(String mac, Context context) {
        super(mac, context);
    }

    public void notifyConnectState(int state) {
        sendMeasureState(state);
    }

    public void notifyImpedance(double imp1, double imp2) {
        // The two impedances go out on the live weight broadcast, first value as first and second
        // as second, so receivers get them as a weight pair.
        sendRealTimeWeight(imp1, imp2);
    }

    public void notifyMeasured(ScaleMeasuredBean bean) {
        sendMeasuredData(bean);
    }

    public void notifyHistoryMeasured(List<ScaleMeasuredBean> beans) {
        sendStoredData(beans);
    }

    public void notifyError(String mac, int code) {
        // The address comes from the argument rather than the constructor, so an error can name
        // another device; LocalBroadcastManager keeps the intent inside this app.
        Intent intent = new Intent(BleProfileConstants.BROADCAST_ERROR);
        intent.putExtra(BleProfileConstants.EXTRA_DEVICE_ADDRESS, mac);
        intent.putExtra(BleProfileConstants.EXTRA_ERROR_CODE, code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
