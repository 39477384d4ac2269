/*
 * Sends byte commands to a wrist device over one of three GATT characteristics, and passes its
 * notifications and indications to the registered callbacks. isRequiredServiceSupported looks up
 * the characteristics after service discovery, initGatt then enables notifications and indications
 * on them, and onDeviceDisconnected drops them. Writes go out one at a time: pendingData marks a
 * write in flight, later commands wait in writeQueue, and each write or indication callback calls
 * writeNext to send the next queued command or clear the mark. sendCommand, writeNext and the
 * disconnect cleanup all lock on this manager.
 */
package sdk.device.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.lib.ble.profile.service.BleProfileCallbacks;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import talnevex.core.ble.gatt.base.BleManager;

/**
 * 手环发送操作.
 */
public class WristBleManager extends BleManager<WristBleManager.WristBleCallbacks> implements WristCommandSender {
    /**
     * 控制命令. 0x000af6
     */
    BluetoothGattCharacteristic controlCharacteristic;

    /**
     * 命令发送. 0x000af1
     */
    BluetoothGattCharacteristic commandCharacteristic;

    /**
     * 状态通知. 0x000af7
     */
    BluetoothGattCharacteristic statusCharacteristic;

    /**
     * 数据通知. 0x000af2
     */
    BluetoothGattCharacteristic dataCharacteristic;

    /**
     * 数据OTA. 0x000ff01
     */
    BluetoothGattCharacteristic otaCharacteristic;

    /**
     * 命令队列
     */
    private ConcurrentLinkedQueue<WristCommand> writeQueue = new ConcurrentLinkedQueue<>();

    public WristBleManager(final Context context) {
        super(context);
    }

    @Override
    protected BleManager<WristBleCallbacks>.BleManagerGattCallback getGattCallback() {
        // Hands the base manager the single gattOperations instance, which holds the
        // characteristic lookups and write-completion handling below.
        return gattOperations;
    }

    @Override
    public synchronized boolean sendCommand(byte[] value, String type) {
        // Both the control and command characteristics must be present, even for an OTA command,
        // so every send returns false before discovery or after a disconnect.
        if (commandCharacteristic == null || controlCharacteristic == null) {
            return false;
        }
        BleLog.logDebug("WristBleManager", "发送的手环命令：" + BleLog.toHexString(value));
        int key;

        // The type string picks the channel: the af1 UUID gives key 1 (command), the af6 UUID
        // gives key 0 (control), and any other string gives key 2 (OTA); type must be non-null
        // because equals is called on it.
        if (type.equals("00000af1-0000-1000-8000-00805f9b34fb")) {
            key = 1;
        } else if (type.equals("00000af6-0000-1000-8000-00805f9b34fb")) {
            key = 0;
        } else {
            key = 2;
        }

        WristCommand command = new WristCommand();
        command.setType(key);
        command.setData(value);

        // With no write in flight the command goes out at once; otherwise it is queued, and true
        // only means it was accepted.
        if (pendingData == null) {
            return writeToCharacteristic(key, value);
        } else {//数据还没发送完并且数据不为空
            writeQueue.offer(command);//加入到队列
            return true;
        }
    }

    /**
     * 正在发送的数据，不为空表示还有写入未完成
     */
    private byte[] pendingData = null;

    /**
     * 队列数据传输
     */
    final synchronized void writeNext() {
        // A failure inside writeToCharacteristic calls back here, so failed commands are skipped
        // one after another until one is sent or the queue empties.
        if (!writeQueue.isEmpty()) {//不为空时获取
            final WristCommand cmd = writeQueue.poll();
            writeToCharacteristic(cmd.getType(), cmd.getData());
        } else {
            // Clearing the mark lets the next sendCommand write directly instead of queueing.
            pendingData = null;
        }
    }

    /**
     * 写入数据
     */
    private boolean writeToCharacteristic(int key, byte[] value) {
        // This is set before the channel checks. When this method returns false, the queue moves
        // on to the next command.
        pendingData = value;
        BluetoothGattCharacteristic send_characteristic = null;
        // Each branch calls writeNext before failing on an absent characteristic, so the queue
        // moves past this command.
        if (key == 1) {
            if (commandCharacteristic == null) {
                writeNext();
                return false;
            }
            commandCharacteristic.setValue(value);
            send_characteristic = commandCharacteristic;

        } else if (key == 0) {
            if (controlCharacteristic == null) {
                writeNext();
                return false;
            }
            controlCharacteristic.setValue(value);
            send_characteristic = controlCharacteristic;
        } else {
            if (otaCharacteristic == null) {
                writeNext();
                return false;
            }

            // A null value on the OTA channel starts an upgrade with a read of the OTA
            // characteristic instead of a write; for example, sendCommand(null, "x") with both af
            // characteristics present arrives here with key 2.
            if (value == null) {//开始升级
                if (writeOta()) {
                    return true;
                }
                writeNext();
                return false;
            } else {//发送数据
                otaCharacteristic.setValue(value);
                // Only OTA data is switched to write-without-response; the command and control
                // channels keep their characteristic's current write type.
                otaCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                send_characteristic = otaCharacteristic;
            }
        }

        // If the base manager refuses the write, the queue is advanced so later commands are not
        // stuck behind this one.
        if (writeCharacteristic(send_characteristic)) {  //调用底层方法进行数据传输
            return true;
        }
        writeNext();
        return false;
    }

    /**
     * Returns false without reading when no OTA characteristic was found.
     */
    private boolean writeOta() {
        if (otaCharacteristic != null) {
            return readCharacteristic(otaCharacteristic);
        }
        return false;
    }


    /**
     * 实现类
     */
    private final BleManager<WristBleCallbacks>.BleManagerGattCallback gattOperations = new BleManagerGattCallback() {

        /**
         * 使能特征列表
         */
        @Override
        protected Queue<BleManager.Request> initGatt(final BluetoothGatt gatt) {
            // Notifications on data and status are always requested; OTA indications only when the
            // OTA service exists.
            final Queue<BleManager.Request> requests = new LinkedList<>();
            requests.add(BleManager.Request.newEnableNotificationsRequest(dataCharacteristic));
            requests.add(BleManager.Request.newEnableNotificationsRequest(statusCharacteristic));
            if (otaCharacteristic != null) {
                requests.add(BleManager.Request.newEnableIndicationsRequest(otaCharacteristic));

            }
            return requests;
        }


        /**
         * 获取蓝牙服务
         */
        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {

            final BluetoothGattService writeService = gatt.getService(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"));
            final BluetoothGattService ota_service = gatt.getService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));//ota服务，判断是否支持升级
            // Without the af0 service the device is rejected; the ff00 OTA service is optional and
            // only fills otaCharacteristic.
            if (writeService == null) {
                return false;//设备不支持
            }

            controlCharacteristic = writeService.getCharacteristic(UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb"));      //控制命令。0x000af6
            commandCharacteristic = writeService.getCharacteristic(UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));      //命令发送。0x000af1
            statusCharacteristic = writeService.getCharacteristic(UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb"));       //状态通知。0x000af7

            dataCharacteristic = writeService.getCharacteristic(UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb"));           //数据通知。0x000af2

            if (ota_service != null) {
                otaCharacteristic = ota_service.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));//ota.ff01
            }
            // Support needs all four af0 characteristics; otaCharacteristic has no effect on the
            // result.
            return controlCharacteristic != null && commandCharacteristic != null && statusCharacteristic != null
                    && dataCharacteristic != null;
        }

        /**
         * 监听特征列表数据返回
         * @param gatt           gatt client
         * @param characteristic changed characteristic
         */
        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            ((WristBleCallbacks) callbacks).onCharacteristicReceived(characteristic);
        }

        /**
         * 监听升级数据返回
         * @param gatt           gatt client
         * @param characteristic changed characteristic
         */
        @Override
        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Indications are handled only when an OTA characteristic exists; each one goes to the
            // callbacks and then releases the next queued command.
            if (otaCharacteristic != null) {
                ((WristBleCallbacks) callbacks).onCharacteristicReceived(characteristic);
                writeNext();
            }
        }

        @Override
        protected void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Any completed write advances the queue; which characteristic was written is not
            // checked.
            writeNext();
        }

        @Override
        protected void onDeviceDisconnected() {
            // With these null, sendCommand returns false until services are discovered again.
            controlCharacteristic = null;
            commandCharacteristic = null;
            statusCharacteristic = null;

            dataCharacteristic = null;
            otaCharacteristic = null;
            // Uses the same lock as sendCommand and writeNext, so a reconnect starts with an empty
            // queue and no write marked in flight.
            synchronized (WristBleManager.this) {
                pendingData = null;
                writeQueue.clear();
            }
        }


    };

    /**
     * Receives each notified characteristic and, when an OTA characteristic exists, each indicated
     * one.
     */
    public interface WristBleCallbacks extends BleProfileCallbacks {
        void onCharacteristicReceived(BluetoothGattCharacteristic characteristic);
    }


}
