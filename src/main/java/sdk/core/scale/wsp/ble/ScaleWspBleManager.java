/*
 * Sends commands and OTA data to a BLE scale over GATT, one request at a time. Commands go through
 * handleCommand, which sends at once when no command is in flight and otherwise queues it.
 * ScaleWspGattCallback frees the command slot through processNextCommand when a read, write or
 * descriptor write completes. OTA chunks from writeData are kept in a second queue, gated by
 * pendingOtaData and advanced on each write completion. The characteristic fields are filled
 * during service discovery, nulled on disconnect, and looked up by UUID string in sendCommand.
 */
package sdk.core.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleCommand;
import com.dravanex.scale.model.GattWriteData;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.lib.ble.profile.service.BleProfileCallbacks;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import scale.sdk.ble.constant.OtaConstants;
import talnevex.core.ble.gatt.base.BleManager;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;

/**
 * 蓝牙通信管理层
 */
public class ScaleWspBleManager extends BleManager<ScaleWspBleManager.ScaleWspCallback> implements CommandHandler {

    /**
     * 指定的MTU大小
     */
    private final static int REQUESTED_MTU = 517;

    /**
     * Log tag, also used by ScaleWspGattCallback.
     */
    String tag = "ScaleWspBleManager";

    /**
     * One callback instance for the manager's lifetime; it writes the characteristic fields of
     * this manager directly.
     */
    private BleManager<ScaleWspCallback>.BleManagerGattCallback gattCallback = new ScaleWspGattCallback(this);

    /**
     * Commands waiting while currentCommandUuid is set; drained one per completion by
     * processNextCommand.
     */
    private ConcurrentLinkedQueue<BleCommand> commandQueue = new ConcurrentLinkedQueue<>();
    /**
     * OTA writes waiting while pendingOtaData is set.
     */
    private ConcurrentLinkedQueue<GattWriteData> dataQueue = new ConcurrentLinkedQueue<>();

    /** 未协商MTU前, 默认的MTU可写payload */
    int defaultMtuPayload = 20;
    /** 命令附带的值, 在之后的特征值回调中带回 */
    int mtuPayloadSize;

    /**
     * Set during service discovery and nulled on disconnect; requestMtu does nothing while it is
     * null.
     */
    BluetoothGatt bluetoothGatt;
    /**
     * 当前时间
     */
    BluetoothGattService currentTimeService;
    /**
     * Target of the 2a2b command and notified from initGatt.
     */
    BluetoothGattCharacteristic currentTimeChar;

    BluetoothGattService ctrlService;
    BluetoothGattCharacteristic adcScale;
    BluetoothGattCharacteristic BaseIndicator;
    /** 正在执行的命令UUID, 为null时新命令可直接发送 */
    private volatile String currentCommandUuid;
    BluetoothGattService userDataService;
    BluetoothGattCharacteristic userControlPointChar;
    BluetoothGattCharacteristic firstNameChar;
    BluetoothGattCharacteristic dateOfBirthChar;
    BluetoothGattCharacteristic heightChar;
    BluetoothGattCharacteristic heightUnitChar;
    BluetoothGattCharacteristic ageChar;
    //身体成分服务
    BluetoothGattService bodyCompositionService;
    BluetoothGattCharacteristic replyChar;
    BluetoothGattCharacteristic commandWriteChar;

    /**
     * The four OTA channels under service 8018; writeData picks among them, and onReadyChanged
     * reports true only when all four are found.
     */
    BluetoothGattCharacteristic idChar;
    BluetoothGattCharacteristic idChar2;
    BluetoothGattCharacteristic idChar3;
    BluetoothGattCharacteristic idChar4;
    /**
     * Target of the fff2 command; when the ffe0 service exists it holds the same object as
     * ffe2Char.
     */
    BluetoothGattCharacteristic writeChar2;
    BluetoothGattCharacteristic notifyChar2;
    BluetoothGattCharacteristic ffe1Char;
    BluetoothGattCharacteristic ffe2Char;

    BluetoothGattService batteryService;
    BluetoothGattCharacteristic batteryChar;
    /** ffe0服务存在时, 其ffe1/ffe2特征代替fff1/fff2 */
    BluetoothGattService ffe0Service;

    /**
     * Set by sendOtaData and cleared when that write completes (or cannot start), so
     * processDataQueue sends one OTA write at a time.
     */
    byte[] pendingOtaData;

    /**
     * Fields stay null until service discovery runs in ScaleWspGattCallback.
     */
    public ScaleWspBleManager(Context context) {
        super(context);
    }

    /**
     * 处理command的队列
     */
    final synchronized void processNextCommand() {
        // Called after each completion and after a failed send; it hands the next command to
        // sendCommand, which sets currentCommandUuid again.
        if (!commandQueue.isEmpty()) {
            BleCommand command = commandQueue.poll();
            sendCommand(command.getUuid(), command.getData(), command.getType());
        } else {
            // Clearing the slot lets the next handleCommand call send directly instead of queuing.
            currentCommandUuid = null;
        }
    }

    /**
     * 写入OTA数据, 在onCharacteristicWrite之后继续下一条
     */
    private void sendOtaData(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (null != value) {
            // Marks one OTA write in flight so processDataQueue starts nothing else until
            // onCharacteristicWrite or a failed start clears it.
            pendingOtaData = value;
        }
        characteristic.setValue(value);
        boolean result = writeCharacteristic(characteristic);
        // A request that could not start gets no completion callback, so the flag is cleared and
        // the next queued item is tried; if every write fails, the queue drains through these
        // nested calls.
        if (!result) {
            pendingOtaData = null;
            BleLog.logAndDispatch(tag, "sendOTAData发送命令时失败 -> " + BleUtils.toHexString(value));
            processDataQueue();
        }
    }

    /**
     * 发送命令
     *
     * @param currentCommandDataUuid 当前命令的UUID
     * @param dataValue              数据
     * @param mtuPayloadSize         不为-1时保存, 在之后的特征值回调中带回
     */
    private void sendCommand(String currentCommandDataUuid, byte[] dataValue, int mtuPayloadSize) {
        // Set before issuing so a handleCommand call arriving meanwhile queues its command instead
        // of sending it.
        currentCommandUuid = currentCommandDataUuid;
        boolean result;
        // Each case targets one characteristic; a characteristic not found during discovery, or an
        // unknown UUID, counts as a failed send.
        switch (currentCommandDataUuid) {
            case "00002a8c-0000-1000-8000-00805f9b34fb":
                if (firstNameChar != null) {
                    firstNameChar.setValue(dataValue);
                    result = writeCharacteristic(firstNameChar);
                } else {
                    result = false;
                }
                break;
            // Enables indications on replyChar; dataValue is not used.
            case "00002a9c-0000-1000-8000-00805f9b34fb":
                if (replyChar != null) {
                    result = enableIndications(replyChar);
                } else {
                    result = false;
                }
                break;
            case "00002a9d-0000-1000-8000-00805f9b34fb":
                // onNotifyEnabled fires as soon as the request is issued successfully.
                // The completion arrives later through onDescriptorWrite.
                result = enableIndications(adcScale);
                if (result) {
                    callbacks.onNotifyEnabled();
                }
                break;
            case "0000ffe2-0000-1000-8000-00805f9b34fb":
                if (ffe2Char != null) {
                    ffe2Char.setValue(dataValue);
                    result = writeCharacteristic(ffe2Char);
                } else {
                    result = false;
                }
                break;
            case "0000fff2-0000-1000-8000-00805f9b34fb":
                //发送数据
                if (writeChar2 != null) {
                    writeChar2.setValue(dataValue);
                    result = writeCharacteristic(writeChar2);
                } else {
                    result = false;
                }
                break;
            case "00002a8e-0000-1000-8000-00805f9b34fb":
                //发送数据
                if (heightChar != null) {
                    heightChar.setValue(dataValue);
                    result = writeCharacteristic(heightChar);
                } else {
                    result = false;
                }
                break;
            case "00002a9e-0000-1000-8000-00805f9b34fb":
                // Read requests ignore dataValue; the value returns through onCharacteristicRead.
                if (BaseIndicator != null) {
                    result = readCharacteristic(BaseIndicator);
                } else {
                    result = false;
                }
                break;
            case "00002a9f-0000-1000-8000-00805f9b34fb":
                //发送数据
                if (userControlPointChar != null) {
                    userControlPointChar.setValue(dataValue);
                    result = writeCharacteristic(userControlPointChar);
                } else {
                    result = false;
                }
                break;
            case "00002a25-0000-1000-8000-00805f9b34fb":
                if (batteryChar != null) {
                    result = readCharacteristic(batteryChar);
                } else {
                    result = false;
                }
                break;
            case "00002a85-0000-1000-8000-00805f9b34fb":
                //发送数据
                if (dateOfBirthChar != null) {
                    dateOfBirthChar.setValue(dataValue);
                    result = writeCharacteristic(dateOfBirthChar);
                } else {
                    result = false;
                }
                break;
            case "00002aff-0000-1000-8000-00805f9b34fb":
                if (heightUnitChar != null) {
                    heightUnitChar.setValue(dataValue);
                    result = writeCharacteristic(heightUnitChar);
                    // Reports only whether the write was issued, not whether the device accepted
                    // it.
                    callbacks.onWriteResult(result);
                } else {
                    result = false;
                }
                break;
            case "00002a80-0000-1000-8000-00805f9b34fb":
                //发送数据
                if (ageChar != null) {
                    ageChar.setValue(dataValue);
                    result = writeCharacteristic(ageChar);
                } else {
                    result = false;
                }
                break;
            case "00002a2b-0000-1000-8000-00805f9b34fb":
                //发送数据
                if (currentTimeChar != null) {
                    currentTimeChar.setValue(dataValue);
                    result = writeCharacteristic(currentTimeChar);
                } else {
                    result = false;
                }
                break;
            case "00002a9b-0000-1000-8000-00805f9b34fb":
                if (commandWriteChar != null) {
                    result = readCharacteristic(commandWriteChar);
                } else {
                    result = false;
                }
                break;
            default:
                result = false;
                break;
        }
        BleLog.logAndDispatch(tag, "sendResult=" + result);
        // No completion callback follows a failed request, so the command slot is freed here and
        // the next queued command, if any, is sent below.
        if (!result) {
            currentCommandUuid = null;
        }
        // A type of -1 keeps the previous value; for example, after a command with type 180, every
        // later value callback carries 180 until another command brings a type other than -1.
        if (-1 != mtuPayloadSize) {
            this.mtuPayloadSize = mtuPayloadSize;
        }
        // Runs after mtuPayloadSize is stored, so a queued command sent from here can replace that
        // value with its own type.
        if (!result) {
            processNextCommand();
        }
    }

    /**
     * 处理data的队列
     */
    final void processDataQueue() {
        // While a write is pending, new items only wait in the queue; onCharacteristicWrite
        // restarts this method.
        if (null == pendingOtaData) {
            if (!dataQueue.isEmpty()) {
                GattWriteData commandItem = dataQueue.poll();
                sendOtaData(commandItem.getCharacteristic(), commandItem.getBytes());
            } else {
                pendingOtaData = null;
            }
        }
    }

    /**
     * Asks for a 517-byte MTU; the outcome arrives in onMtuChanged of ScaleWspGattCallback, which
     * sets defaultMtuPayload and calls onMtuSet.
     */
    public void requestMtu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothGatt otaGatt = bluetoothGatt;
            if (otaGatt != null) {
                otaGatt.requestMtu(REQUESTED_MTU);
            } else {
                BleLog.logAndDispatch(tag, "otaGatt为null");
            }
        } else {
            BleLog.logAndDispatch(tag, "requestMtu SDK_INT低于21");
        }
    }

    /**
     * Maps an OTA channel UUID to one of four characteristics and queues the bytes; each write
     * starts only after the previous one completes.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeData(UUID channelUUID, byte[] data) {
        BluetoothGattCharacteristic bgc = null;
        if (OtaConstants.UUID_00008020.equals(channelUUID)) {
            bgc = idChar;

        } else if (OtaConstants.UUID_00008021.equals(channelUUID)) {
            bgc = idChar2;

        } else if (OtaConstants.UUID_00008022.equals(channelUUID)) {
            bgc = idChar3;

        } else if (OtaConstants.UUID_00008023.equals(channelUUID)) {
            bgc = idChar4;
        }

        // The bytes are dropped with a log entry when the channel UUID is unknown or its
        // characteristic was not discovered.
        if (bgc != null) {
            GattWriteData commandItem = new GattWriteData();
            commandItem.setCharacteristic(bgc);
            commandItem.setBytes(data);
            dataQueue.add(commandItem);
            processDataQueue();
        } else {
            BleLog.logAndDispatch(tag, "writeData发送命令时bgc为null");
        }
    }

    /**
     * Turns off indications on the weight and reply characteristics when they are still held.
     */
    public void onDisconnected() {
        if (adcScale != null) {
            disableIndications(adcScale);
        }
        if (replyChar != null) {
            disableIndications(replyChar);
        }
    }

    /**
     * Synchronized with processNextCommand so the check of currentCommandUuid and the send or
     * queue happen as one step.
     */
    @Override
    public synchronized void handleCommand(BleCommand command) {
        if (currentCommandUuid == null) {
            BleLog.logAndDispatch("直接开始命令 " + command.getUuid());
            sendCommand(command.getUuid(), command.getData(), command.getType());
        } else {
            BleLog.logAndDispatch("把命令加入队列 " + command.getUuid());
            commandQueue.offer(command);
        }
    }

    /**
     * Returns the same instance every time, created with the manager.
     */
    @Override
    protected BleManager<ScaleWspCallback>.BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Events raised by this manager and its GATT callback. onWriteResult comes only from the 2aff
     * command and onNotifyEnabled only from the 2a9d command, both when the request is issued.
     * onReadyChanged is called during discovery, onMtuSet after an MTU change and onWriteComplete
     * after every write. onCharacteristicValue is raised for notifications, indications and reads,
     * together with the last stored mtuPayloadSize.
     */
    public interface ScaleWspCallback extends BleProfileCallbacks {
        /**
         * On write result.
         */
        void onWriteResult(boolean writeResult);

        /**
         * On notify enabled.
         */
        void onNotifyEnabled();

        /**
         * On ready changed.
         */
        void onReadyChanged(boolean ready);

        /**
         * On mtu set.
         */
        void onMtuSet(int payLoad);

        /**
         * On base write complete.
         */
        void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        /**
         * On characteristic value.
         */
        void onCharacteristicValue(BluetoothGattCharacteristic data, int mtuPayloadSize);
    }

}
