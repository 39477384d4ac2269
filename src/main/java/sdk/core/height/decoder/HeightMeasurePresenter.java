/*
 * Each method builds an Intent with a fixed action, attaches its payload as extras and sends it
 * through LocalBroadcastManager for the stored context, so only receivers registered in the same
 * app process get it. Height results, Wi-Fi info and write-time requests use the qnheightdecoder
 * actions. Errors and connection state use the shared ble actions. The device address is attached
 * only to state broadcasts, and setDeviceAddress changes it for later state broadcasts.
 */
package sdk.core.height.decoder;

import android.content.Context;
import android.content.Intent;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Republishes decoder events as local broadcasts. Receivers match on these exact
 * action and extra strings, so renaming any of them stops delivery without an error.
 */
public class HeightMeasurePresenter {
    private static final String TAG = "MeasurePresenter";
    protected String deviceAddress;
    protected Context context;

    public HeightMeasurePresenter(String deviceAddress, Context context) {
        this.deviceAddress = deviceAddress;
        this.context = context;
    }

    public void sendWifiInfo(HeightWifiInfo wifiInfo) {
        BleLog.logDebug(TAG, "getWifiInfo:" + wifiInfo);
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_get_height_wifi_info");
        // The Wi-Fi info travels inside the Intent, so the receiver reads it back with the same
        // extra key.
        intent.putExtra("com.dravanex.qnheightdecoder.extra_get_height_wifi_info", wifiInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendMeasureFail(String message) {
        BleLog.logDebug(TAG, "measureHeightFail:" + message);
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_get_measure_fail");
        intent.putExtra("com.dravanex.qnheightdecoder.extra_measure_fail_message", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendMeasureHeight(HeightMeasureResult scaleMeasuredData) {
        // getHeight is read for the log before sending, so a null result throws here and nothing
        // is broadcast.
        BleLog.logDebug(TAG, "onGetMeasureHeight:" + scaleMeasuredData.getHeight());
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_get_measure_height");
        intent.putExtra("com.dravanex.qnheightdecoder.extra_measure_height", scaleMeasuredData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * This uses the shared com.dravanex.ble error action, not the height measure-fail action, so
     * the two reach different listeners.
     */
    public void sendError(String msg, int errorCode) {
        // Unlike the other senders, this one does not log before sending.
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", msg);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendMeasureState(int newState) {
        BleLog.logDebug(TAG, "onMeasureStateChange--newState:" + newState);
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        // The state value is sent alongside deviceAddress so a receiver can tell which meter
        // changed state; it is null until an address is set.
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", newState);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendWriteTime() {
        // The broadcast has no extras: the action alone is the request.
        Intent intent = new Intent("com.dravanex.qnheightdecoder.action_write_time");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
