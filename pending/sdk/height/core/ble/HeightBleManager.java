package sdk.height.core.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.qnheightdecoder.model.CharacteristicData;

import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.height.common.ble.base.BaseBleDecoder;
import sdk.height.common.ble.base.BaseCallback;
import sdk.height.common.log.LogUtil;

/**
 * <p>
 * 身高测量仪的蓝牙通信，写入中的数据未完成时，后续数据排队依次写入
 * </p>
 */
public class HeightBleManager extends BaseBleDecoder<HeightBleManager.Callback> {

    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * A non-null value means a write is in flight, so sendData queues instead of writing.
     */
    private byte[] pendingData;
    private ConcurrentLinkedQueue<CharacteristicData> dataQueue = new ConcurrentLinkedQueue<>();

    HeightBleManager(Context context) {
        super(context);
    }

    private void writeData(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (value != null) {
            pendingData = value;
        }
        characteristic.setValue(value);
        // If the write cannot start, the marker is cleared so the next send writes directly; the
        // failed value is not retried.
        if (!doWrite(characteristic)) {
            pendingData = null;
        }
    }

    /**
     * This runs after each completed write and sends one queued item; an empty queue clears the
     * in-flight marker.
     */
    final void writeNext() {
        if (!dataQueue.isEmpty()) {
            CharacteristicData dataInfo = dataQueue.poll();
            writeData(dataInfo.getCharacteristic(), dataInfo.getData());
        } else {
            pendingData = null;
        }
    }

    public void sendData(byte[] value) {
        LogUtil.log("发送身高测量仪数据：" + LogUtil.toHexString(value));
        // Data is dropped without notice when no write characteristic was found.
        if (writeCharacteristic != null) {
            if (pendingData == null) {
                writeData(writeCharacteristic, value);
            } else {
                writeCharacteristic.setValue(value);
                CharacteristicData dataInfo = new CharacteristicData();
                dataInfo.setCharacteristic(writeCharacteristic);
                dataInfo.setData(value);
                dataQueue.add(dataInfo);
            }
        }
    }

    @Override
    protected GattCallback getGattCallback() {
        return gattCallback;
    }

    private final GattCallback gattCallback = new GattCallbackImpl(this);

    public interface Callback extends BaseCallback {

        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }
}
