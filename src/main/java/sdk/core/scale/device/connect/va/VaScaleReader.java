package sdk.core.scale.device.connect.va;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

/**
 * The home tab's VA scale: ScaleVAManager connected to the bound scale, each weight frame it
 * notifies decoded. A weight frame is [0x10, 5, weight high, weight low (hundredths of a kg), byte
 * sum of the bytes before]; any other frame is rejected.
 */
public class VaScaleReader implements ScaleVAManager.Listener {
    /** Told each weight the scale reports, in kg. */
    public interface WeightListener {
        void onWeight(double kg);
    }

    private final ScaleVAManager manager;
    private final WeightListener listener;

    public VaScaleReader(Context context, WeightListener listener) {
        this.manager = new ScaleVAManager(context);
        this.listener = listener;
        manager.setGattCallbacks(this);
    }

    public void connect(String mac) {
        manager.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
    }

    public void release() {
        manager.disconnect();
        manager.close();
    }

    /** The weight a frame carries, in kg, or null when the frame is not a whole weight frame. */
    public static Double decodeWeight(byte[] frame) {
        if (frame == null || frame.length != 5 || frame[0] != 0x10 || frame[1] != 5) {
            return null;
        }
        byte sum = 0;
        for (int i = 0; i < 4; i++) {
            sum += frame[i];
        }
        if (sum != frame[4]) {
            return null;
        }
        return (((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF)) / 100.0;
    }

    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
        Double weight = decodeWeight(characteristic.getValue());
        if (weight != null) {
            listener.onWeight(weight);
        }
    }

    @Override public void onBatteryValueReceived(int value) { }
    @Override public void onConnectTimeout() { }
    @Override public void onDeviceReady() { }
    @Override public void onConnecting() { }
    @Override public void onReconnecting() { }
    @Override public void onDisconnect() { }
    @Override public void onStartInteracting() { }
    @Override public void onServicesDiscovered() { }
    @Override public void onPrimaryServiceChanged(boolean stateCode) { }
    @Override public void onDisconnected() { }
    @Override public void onError(String msg, int stateCode) { }
    @Override public void onDeviceNotSupported() { }
    @Override public void onBondingRequired() { }
    @Override public void onBonded() { }
}
