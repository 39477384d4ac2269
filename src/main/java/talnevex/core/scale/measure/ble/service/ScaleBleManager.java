package talnevex.core.scale.measure.ble.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.RequiresApi;

import java.util.UUID;

import scale.sdk.ble.constant.OtaConstants;

import app.lib.ble.profile.service.BleProfileCallbacks;
import talnevex.core.ble.gatt.base.BleManager;

/**
 * Scale manager whose two characteristics are filled in by the GATT callback during service
 * discovery and cleared on disconnect.
 */
public class ScaleBleManager extends
        BleManager<ScaleBleManager.Callbacks> {

    BluetoothGattCharacteristic commandCharacteristic;
    BluetoothGattCharacteristic payloadCharacteristic;
    /** The dual-mode scale's Wi-Fi reply characteristic (BleConst); null on other scales. */
    BluetoothGattCharacteristic configCharacteristic;
    /** The OTA service's firmware (0x8020) and command (0x8022) characteristics; null on scales without it. */
    BluetoothGattCharacteristic otaDataCharacteristic;
    BluetoothGattCharacteristic otaCommandCharacteristic;

    /**
     * Created once per manager and always returned by getGattCallback.
     */
    private final BleManager<Callbacks>.BleManagerGattCallback
            gattHelper = new ScaleBleManagerGattCallback(this);

    ScaleBleManager(Context context) {
        super(context);
    }

    @RequiresApi(api = 18)
    public void sendCommand(byte[] data) {
        if (payloadCharacteristic != null) {
            payloadCharacteristic.setValue(data);
            writeCharacteristic(payloadCharacteristic);
        }
    }

    /**
     * Does nothing while the characteristic is null, before discovery or after disconnect.
     */
    @RequiresApi(api = 18)
    public void sendPayload(byte[] data) {
        if (payloadCharacteristic != null) {
            payloadCharacteristic.setValue(data);
            writeCharacteristic(payloadCharacteristic);
        }
    }

    /** Writes to the OTA characteristic of that UUID; does nothing on a scale without it. */
    @RequiresApi(api = 18)
    public void sendOta(UUID uuid, byte[] data) {
        BluetoothGattCharacteristic characteristic = OtaConstants.UUID_00008020.equals(uuid) ? otaDataCharacteristic : otaCommandCharacteristic;
        if (characteristic != null) {
            characteristic.setValue(data);
            writeCharacteristic(characteristic);
        }
    }

    @Override
    protected BleManager<Callbacks>.BleManagerGattCallback getGattCallback() {
        return gattHelper;
    }

    public interface Callbacks extends BleProfileCallbacks {
        void onDataReceived(BluetoothGattCharacteristic characteristic);

        /** The scale confirmed a write. */
        default void onDataWritten(BluetoothGattCharacteristic characteristic) {
        }
    }
}
