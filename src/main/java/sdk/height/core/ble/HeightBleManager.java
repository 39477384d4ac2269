/*
 * Serialises writes to the height meter so that only one characteristic write runs at a time, and
 * data sent meanwhile waits in a queue. sendData either writes at once or enqueues. The GATT
 * callback's write completion calls writeNext, which starts the next queued item or clears the
 * in-flight marker.
 */
package sdk.height.core.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.qnheightdecoder.model.CharacteristicData;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.lib.ble.profile.service.BleProfileCallbacks;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import talnevex.core.ble.gatt.base.BleManager;

/**
 * <p>
 * 身高测量仪的蓝牙通信，写入中的数据未完成时，后续数据排队依次写入
 * </p>
 */
public class HeightBleManager extends BleManager<HeightBleManager.Callback> {

    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * Non-null while a write is in flight. Until writeNext finds the queue empty and resets it,
     * sendData queues data instead of writing it.
     */
    byte[] pendingData;
    ConcurrentLinkedQueue<CharacteristicData> dataQueue = new ConcurrentLinkedQueue<>();

    public HeightBleManager(Context context) {
        super(context);
    }

    private void writeData(BluetoothGattCharacteristic characteristic, byte[] value) {
        // A null value leaves the marker unchanged, so it does not by itself make later sends
        // queue.
        if (value != null) {
            pendingData = value;
        }
        characteristic.setValue(value);
        // If the write cannot start, the next queued item is tried (an empty queue clears the
        // marker); the failed value is not retried.
        if (!writeCharacteristic(characteristic)) {
            writeNext();
        }
    }

    /**
     * Synchronised like sendData, so a write completion and a new send cannot interleave their
     * checks of the marker and the queue.
     */
    final synchronized void writeNext() {
        if (!dataQueue.isEmpty()) {
            CharacteristicData dataInfo = dataQueue.poll();
            writeData(dataInfo.getCharacteristic(), dataInfo.getData());
        } else {
            pendingData = null;
        }
    }

    public synchronized void sendData(byte[] value) {
        BleLog.logDebug("发送身高测量仪数据：" + BleLog.toHexString(value));
        // Without a discovered write characteristic, the data is only logged and then dropped.
        if (writeCharacteristic != null) {
            if (pendingData == null) {
                writeData(writeCharacteristic, value);
            } else {
                CharacteristicData dataInfo = new CharacteristicData();
                dataInfo.setCharacteristic(writeCharacteristic);
                dataInfo.setData(value);
                dataQueue.add(dataInfo);
            }
        }
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    private final BleManagerGattCallback gattCallback = new GattCallbackImpl(this);

    public interface Callback extends BleProfileCallbacks {

        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }
}
