package sdk.core.scale.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import app.lib.ble.profile.service.BleProfileConstants;
import sdk.device.scale.constant.ScaleBroadcastActions;

/**
 * Tells the app, through local broadcasts, what one scale reports. Every broadcast carries the
 * scale's MAC address under EXTRA_DEVICE_ADDRESS.
 */
public abstract class BaseScaleBroadcaster {

    protected String mac;
    protected final Context context;

    public BaseScaleBroadcaster(String mac, Context context) {
        this.mac = mac;
        this.context = context;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /** A finished measurement. */
    public abstract void sendMeasuredData(ScaleMeasuredBean scaleMeasuredBean);

    /** The measuring state, on the connection-state broadcast. */
    public void sendMeasureState(int state) {
        Intent intent = new Intent(BleProfileConstants.BROADCAST_CONNECTION_STATE);
        intent.putExtra(BleProfileConstants.EXTRA_DEVICE_ADDRESS, mac);
        intent.putExtra(BleProfileConstants.EXTRA_CONNECTION_STATE, state);
        send(intent);
    }

    /** The weight while it is still settling, with the left-side weight of scales that weigh each foot. */
    public void sendRealTimeWeight(double weight, double weightLeft) {
        Intent intent = new Intent(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT);
        intent.putExtra(BleProfileConstants.EXTRA_DEVICE_ADDRESS, mac);
        intent.putExtra(ScaleBroadcastActions.EXTRA_WEIGHT, weight);
        intent.putExtra(ScaleBroadcastActions.EXTRA_WEIGHT_LEFT, weightLeft);
        send(intent);
    }

    /** Measurements the scale stored while no phone was connected. */
    public void sendStoredData(List<ScaleMeasuredBean> storedData) {
        Intent intent = new Intent(ScaleBroadcastActions.BROADCAST_GET_STORE_DATA);
        intent.putExtra(BleProfileConstants.EXTRA_DEVICE_ADDRESS, mac);
        intent.putParcelableArrayListExtra(ScaleBroadcastActions.EXTRA_STORE_DATAS, new ArrayList<>(storedData));
        send(intent);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
