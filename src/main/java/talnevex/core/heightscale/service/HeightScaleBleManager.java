/*
 * Adapts the GATT manager to AbsBleManager: connect, disconnect and close go to it, and it reports
 * back here through HeightScaleCallbacks. Three reports go on to the service's Callback: data,
 * readiness and a lost link. A lost link covers error, time-out, unsupported device and
 * disconnection alike. The other events stop here.
 */
package talnevex.core.heightscale.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.UUID;

import talnevex.core.base.ble.service.AbsBleManager;

/**
 * The height scale service's connection, over the GATT manager of talnevex.device.scale.height:
 * the device's data goes to onCharacteristicChanged, its readiness to onServicesDiscovered, and a
 * link the scale lost (not one the phone ended) to onDisconnectRequested.
 */
class HeightScaleBleManager extends AbsBleManager implements talnevex.device.scale.height.HeightScaleBleManager.HeightScaleCallbacks {

    interface Callback extends AbsBleManager.Callback {
        void onDataWritten(UUID uuid);

        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

        void onDisconnectRequested();
    }

    /**
     * Created and wired in the constructor; every call this class takes is passed to it.
     */
    private final talnevex.device.scale.height.HeightScaleBleManager gattManager;

    HeightScaleBleManager(Context context) {
        gattManager = talnevex.device.scale.height.HeightScaleBleManager.create(context);
        // Registered at once, so the manager's reports reach this object from the first connect.
        gattManager.setGattCallbacks(this);
    }

    void setCp30aMode(boolean cp30aMode) {
        gattManager.setCp30aMode(cp30aMode);
    }

    void writeData(byte[] data) {
        gattManager.writeData(data);
    }

    @Override
    public void connect(BluetoothDevice device) {
        gattManager.connect(device);
    }

    @Override
    public void disconnect() {
        gattManager.disconnect();
    }

    @Override
    public void close() {
        gattManager.close();
    }

    @Override
    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
        // The callback inherited from AbsBleManager must be this class's Callback, or the cast
        // fails.
        if (callback != null) {
            ((Callback) callback).onCharacteristicChanged(characteristic);
        }
    }

    @Override
    public void onDeviceReady() {
        // The connect time-out is cancelled on readiness, so a device that became ready is not
        // then reported as timed out.
        gattManager.handler.removeCallbacks(gattManager.pendingRunnable);
        if (callback != null) {
            callback.onServicesDiscovered();
        }
    }

    /**
     * Also cancels the time-out, so one failure is not followed by a second report through
     * onConnectTimeout.
     */
    private void lost() {
        gattManager.handler.removeCallbacks(gattManager.pendingRunnable);
        if (callback != null) {
            ((Callback) callback).onDisconnectRequested();
        }
    }

    @Override
    public void onDisconnected() {
        lost();
    }

    @Override
    public void onError(String msg, int stateCode) {
        lost();
    }

    @Override
    public void onDeviceNotSupported() {
        lost();
    }

    @Override
    public void onConnectTimeout() {
        lost();
    }

    @Override
    public void onBatteryValueReceived(int value) {
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onStartInteracting() {
    }

    @Override
    public void onServicesDiscovered() {
    }

    @Override
    public void onPrimaryServiceChanged(boolean stateCode) {
    }

    @Override
    public void onBondingRequired() {
    }

    @Override
    public void onBonded() {
    }
}
