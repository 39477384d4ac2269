/*
 * Holds at most one scale link at a time in a static instance. start stops any previous link,
 * builds a ScaleGattManager, a decoder and a broadcast sender for the scale, and connects by MAC
 * address. Characteristic values from the manager go to the decoder, and the decoder's results
 * come back through the ScaleProtocolCallback methods, where they are broadcast.
 */
package device.ble.scale.connect.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import sdk.core.scale.broadcast.device.message.ScaleBroadcastSender;
import talnevex.core.scale.decoder.impl.ScaleProtocolCallback;
import talnevex.core.scale.decoder.impl.ScaleProtocolDecoder;

/**
 * The link of a scale measured through ScaleGattManager (the home tab picks it for scale type 18):
 * what the scale sends goes to the plain scale's decoder, whose commands go out on the primary
 * write characteristic, and what it measures goes out on the scale broadcasts.
 */
public class ScaleGattService implements ScaleGattManager.ScaleCallbacks, ScaleProtocolCallback {
    /**
     * Read and replaced only inside the synchronized start and stop.
     */
    private static ScaleGattService instance;
    private final ScaleGattManager manager;
    private final ScaleProtocolDecoder decoder;
    private final ScaleBroadcastSender sender;

    private ScaleGattService(Context context, BleScale scale, BleUser user) {
        manager = new ScaleGattManager(context);
        manager.setGattCallbacks(this);
        sender = new ScaleBroadcastSender(scale.getMac(), context);
        decoder = new ScaleProtocolDecoder(scale, user, this);
    }

    public static synchronized void start(Context context, BleScale scale, BleUser user) {
        stop();
        // The link keeps the application context rather than the caller's.
        instance = new ScaleGattService(context.getApplicationContext(), scale, user);
        instance.manager.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(scale.getMac()));
    }

    public static synchronized void stop() {
        if (instance != null) {
            // Disconnect first, then close, which releases the BluetoothGatt and drops any set-up
            // in progress.
            instance.manager.disconnect();
            instance.manager.close();
            instance = null;
        }
    }

    @Override
    public void onCharacteristicData(BluetoothGattCharacteristic characteristic) {
        // The decoder tells characteristics apart by the UUID passed along with the bytes.
        decoder.onDataNotify(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void writeData(UUID uuid, byte[] value) {
        // The uuid given by the decoder is not passed on; writePrimary chooses where the bytes go.
        manager.writePrimary(value);
    }

    @Override
    public void onImpedance(double weight, double resistance) {
        sender.sendRealTimeWeight(weight, resistance);
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
        sender.sendMeasuredData(bean);
    }

    @Override
    public void onHistoryMeasured(List<ScaleMeasuredBean> beans) {
        sender.sendStoredData(beans);
    }

    @Override
    public void onStateChanged(int state) {
        sender.sendMeasureState(state);
    }

    @Override
    public void onDeviceDisconnected() {
        // A lost link and a scale without the needed services both send measure state 0.
        sender.sendMeasureState(0);
    }

    @Override
    public void onDeviceNotSupported() {
        sender.sendMeasureState(0);
    }

    @Override
    public void onDeviceReady() {
    }

    @Override
    public void onStableWeight(double weight) {
    }

    @Override
    public void onCommandAck() {
    }

    @Override
    public void onBasicServiceReady() {
    }

    @Override
    public void onExtraServiceReady() {
    }
}
