/*
 * Drives a scale's BLE link through two separate send queues, each letting one GATT operation be
 * outstanding at a time. Commands passed to handleCommand are routed by UUID string to the four
 * characteristics of the ffa0 service as writes or reads, and ageChar marks one as outstanding.
 * Raw writes from writeData go to the command-service or OTA characteristics, and heightUnitChar
 * marks them outstanding. ScaleNewWspGattCallback fills the characteristic fields during service
 * discovery. It then clears the markers and calls processNextRequest and processNextWrite as
 * operations complete, and reports received data with the ctrl value of the last command sent.
 */
package sdk.core.scale.manager.wsp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleCommand;
import com.dravanex.qnheightdecoder.model.CharacteristicData;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.lib.ble.profile.service.BleProfileCallbacks;
import sdk.core.base.ble.manager.BaseBleManager;
import talnevex.device.common.util.BleLogger;
import sdk.core.scale.constant.ScaleUuids;
import sdk.base.util.data.ByteUtils;
import sdk.core.scale.wsp.ble.CommandHandler;
import scale.sdk.ble.constant.OtaConstants;

/**
 * <p>说明:新wsp秤类型</p>
 */
public class ScaleNewWspBleManager extends BaseBleManager<ScaleNewWspBleManager.Callback> implements CommandHandler {

    private static final String TAG = "ScaleNewWspBleManager";
    /**
     * ATT MTU asked for in requestMtu; the granted value minus 3 ends up in adcScale.
     */
    private static final int requestedMtu = 517;
    BluetoothGattService service;
    /**
     * Characteristics ffa1 to ffa4 of the ffa0 service, in that order, looked up during service
     * discovery and nulled on disconnect; writeByUuid writes ffa1 and ffa3 and reads ffa2 and
     * ffa4.
     */
    BluetoothGattCharacteristic ApiCall,
    ApiEmitter, fotaUrlChunks, encryptKey;
    /**
     * Command-service characteristics targeted by writeData; onCommandReady reports true only when
     * all four were found.
     */
    BluetoothGattCharacteristic commandService, commandWriteChar, replyChar, buildCurrentUser;
    /** The OTA service's firmware (0x8020) and command (0x8022) characteristics; null on scales without it. */
    BluetoothGattCharacteristic otaData, otaCommand;
    /**
     * Pending BleCommands for writeByUuid, drained one per completed read, write or descriptor
     * write.
     */
    private ConcurrentLinkedQueue<BleCommand> chunkIndex = new ConcurrentLinkedQueue<>();
    /**
     * Payload of the command-service or OTA write in flight, null when none; processNextWrite
     * sends only while it is null.
     */
    byte[] heightUnitChar;
    /**
     * Non-null while a queued BleCommand is in flight; a read command with no data stores an empty
     * array so it still counts as in flight.
     */
    private byte[] ageChar;
    /**
     * Pending writes from writeData, each pairing a characteristic with its bytes.
     */
    private ConcurrentLinkedQueue<CharacteristicData> customConfigSupported = new ConcurrentLinkedQueue<>();
    /**
     * The connection's GATT handle, stored during service discovery so requestMtu can reach it.
     */
    BluetoothGatt BaseIndicator;
    /**
     * ctrlService keeps the last ctrl value other than -1 and is passed with every received value;
     * adcScale is the usable payload per packet, 20 until an MTU is negotiated.
     */
    int ctrlService, adcScale = 20;

    public ScaleNewWspBleManager(Context context) {
        super(context);
    }

    /**
     * Sends the next queued command-service write when heightUnitChar is null. It runs again after
     * each write completes, on the main thread, while a firmware update queues its packets from its
     * own thread: one caller at a time, so a write is neither taken twice nor sent beside another.
     */
    final synchronized void processNextWrite() {
        if (null == heightUnitChar) {
            if (!customConfigSupported.isEmpty()) {
                CharacteristicData chunkData = customConfigSupported.poll();
                writeCharacteristic(chunkData.getCharacteristic(), chunkData.getData());
            } else {
                heightUnitChar = null;
            }
        }
    }

    /**
     * heightUnitChar is set until the write completes. A failed request clears it and is logged,
     * the polled item is not requeued, and the next queued write is tried.
     */
    private void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (data != null) {
            heightUnitChar = data;
        }
        characteristic.setValue(data);
        boolean sendResult = requestWrite(characteristic);
        // A rejected request recurses through processNextWrite, so failures keep draining the
        // queue until one write is accepted or the queue is empty.
        if (!sendResult) {
            heightUnitChar = null;
            BleLogger.log(TAG, "sendOTAData发送命令时失败 -> " + ByteUtils.bytesToString(data));
            processNextWrite();
        }
    }

    /**
     * Started by handleCommand when idle and by every read, write and descriptor-write completion
     * in the callback; an empty queue clears ageChar so the next handleCommand sends at once.
     */
    final void processNextRequest() {
        if (!chunkIndex.isEmpty()) {
            BleCommand dataInfo = chunkIndex.poll();
            writeByUuid(dataInfo.getUuid(), dataInfo.getData(), dataInfo.getType());
        } else {
            ageChar = null;
        }
    }

    /**
     * Each characteristic is enabled only if it was found; ffa2 and ffa4 are enabled separately in
     * the callback's initGatt.
     */
    public void enableNotifications() {
        // 打开ffa1与ffa3特征的监听
        if (ApiCall != null) {
            enableNotification(ApiCall);
        }
        if (fotaUrlChunks != null) {
            enableNotification(fotaUrlChunks);
        }
    }

    /**
     * Needs API 21 and a prior service discovery, which stores the GATT handle; the outcome
     * arrives in onMtuChanged, which updates adcScale.
     */
    public void requestMtu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (BaseIndicator != null) {
                BaseIndicator.requestMtu(requestedMtu);
            } else {
                BleLogger.log(TAG, "otaGatt为null");
            }
        } else {
            BleLogger.log(TAG, "requestMtu SDK_INT低于21");
        }
    }

    /**
     * Maps the UUID to a cached characteristic, queues the bytes and sends at once if no write is
     * in flight; an unknown UUID or a characteristic not found on this scale is logged and the
     * data dropped.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeData(UUID serverUUID, byte[] data) {
        // 查找协议服务下对应的特征
        BluetoothGattCharacteristic gattCharacteristic = null;
        if (ScaleUuids.COMMAND_UUID.equals(serverUUID)) {
            gattCharacteristic = commandService;
        } else if (ScaleUuids.COMMAND_WRITE_UUID.equals(serverUUID)) {
            gattCharacteristic = commandWriteChar;
        } else if (ScaleUuids.REPLY_UUID.equals(serverUUID)) {
            gattCharacteristic = replyChar;
        }else if (ScaleUuids.CURRENT_USER_UUID.equals(serverUUID)) {
            gattCharacteristic = buildCurrentUser;
        }
        // a firmware update writes to the OTA service
        if (OtaConstants.UUID_00008020.equals(serverUUID)) {
            gattCharacteristic = otaData;
        } else if (OtaConstants.UUID_00008022.equals(serverUUID)) {
            gattCharacteristic = otaCommand;
        }
        if (gattCharacteristic != null) {
            CharacteristicData chunkData = new CharacteristicData();
            chunkData.setCharacteristic(gattCharacteristic);
            chunkData.setData(data);
            customConfigSupported.add(chunkData);
            processNextWrite();
        } else {
            BleLogger.log(TAG, "writeData发送命令时bgc为null");
        }
    }

    /**
     * Queues the command and sends it right away only when nothing is in flight; otherwise a
     * completion callback reaches it in queue order.
     */
    @Override
    public void handleCommand(BleCommand chunkData) {
        chunkIndex.offer(chunkData);
        if (null == ageChar) {
            processNextRequest();
        }
    }

    /**
     * Marks the command in flight before issuing it; if the UUID matches none of the four cases or
     * the characteristic is missing, sendResult stays false and the mark is cleared so the next
     * handleCommand can send. Example: a read of ffa2 with null data stores an empty array,
     * holding back handleCommand until onCharacteristicValueRead advances the queue.
     */
    final private void writeByUuid(String serverUUID, byte[] data, int ctrl) {
        ageChar = data != null ? data : new byte[0];
        boolean sendResult = false;
        switch (serverUUID) {
            case "0000ffa1-0000-1000-8000-00805f9b34fb":
                if (ApiCall != null) {
                    ApiCall.setValue(data);
                    sendResult = requestWrite(ApiCall);
                }
                break;
            case "0000ffa2-0000-1000-8000-00805f9b34fb":
                if (ApiEmitter != null) {
                    sendResult = requestRead(ApiEmitter);
                }
                break;
            case "0000ffa3-0000-1000-8000-00805f9b34fb":
                if (fotaUrlChunks != null) {
                    fotaUrlChunks.setValue(data);
                    sendResult = requestWrite(fotaUrlChunks);
                }
                break;
            case "0000ffa4-0000-1000-8000-00805f9b34fb":
                if (encryptKey != null) {
                    sendResult = requestRead(encryptKey);
                }
                break;
            default:
                break;
        }
        BleLogger.log(TAG, ByteUtils.bytesToString(data) + " sendResult=" + sendResult);
        if (!sendResult) {
            ageChar = null;
        }
        // -1 means keep the previous ctrl; a command with ctrl 5 followed by one with -1 leaves
        // ctrlService at 5 for replies to both.
        if (-1 != ctrl) {
            ctrlService = ctrl;
        }
    }

    @Override
    protected BaseBleManager<Callback>.GattCallback getGattCallback() {
        return notifyChar2;
    }

    /**
     * Bound to this manager through the inner-class constructor; it reads and writes the fields
     * above directly.
     */
    private BaseBleManager<Callback>.GattCallback notifyChar2 = new ScaleNewWspGattCallback(this);

    /**
     * Implemented by the caller; onCharacteristicData receives every notified, indicated or read
     * value with ctrlService, onMtuSet the payload size, and onCommandReady whether the command
     * service is complete.
     */
    public interface Callback extends BleProfileCallbacks {
        void onCharacteristicData(BluetoothGattCharacteristic characteristic, int ctrl);

        void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        void onMtuSet(int mtu);

        void onCommandReady(boolean ready);
    }

}
