/*
 * Publishes tape measurement results and measuring-state changes as in-process broadcasts through
 * LocalBroadcastManager, so only receivers registered in the same app receive them. The sender is
 * created with a device address and a context. setDeviceAddress changes the address attached to
 * later state broadcasts.
 */
package sdk.core.tape.decoder;

import android.content.Context;
import android.content.Intent;

import com.dravanex.tape.model.TapeMeasureResult;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;

public class TapeBroadcastSender {
    private static final String TAG = "runcoboOruncobo00o";
    protected String deviceAddress;
    protected Context context;

    public TapeBroadcastSender(String address, Context context) {
        this.deviceAddress = address;
        this.context = context;
    }

    public void sendMeasureResult(TapeMeasureResult measureResult) {
        BleLog.logDebug(TAG, "onGetMeasureTapeResult:" + measureResult.toString());
        Intent intent = new Intent("com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA");
        // The result travels as an Intent extra, so TapeMeasureResult must be Parcelable or
        // Serializable for this putExtra call to compile.
        intent.putExtra("com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA", measureResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendMeasureStateChange(int newState) {
        BleLog.logDebug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes use the connection-state action and the address extra, so receivers
        // listening for connection changes also get them.
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", newState);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setDeviceAddress(String address) {
        deviceAddress = address;
    }
}
