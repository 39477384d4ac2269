/*
 * Handles GATT events for ScaleWspBleManager. During service discovery it finds the scale's
 * services and characteristics and stores them in the manager's fields. It then builds the
 * notification and indication requests run at setup. Read, write and descriptor-write completions
 * free the manager's command slot, and a write completion also starts the next OTA write. MTU
 * changes, values and readiness are passed on to the manager's callbacks, and a disconnect clears
 * the stored characteristics.
 */
package sdk.core.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import talnevex.core.ble.gatt.base.BleManager;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import scale.sdk.ble.constant.OtaConstants;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;

/**
 * GATT回调: 查找服务与特征, 开启通知, 处理读写结果并继续命令队列
 */
class ScaleWspGattCallback extends BleManager<ScaleWspBleManager.ScaleWspCallback>.BleManagerGattCallback {
    /**
     * The manager whose fields this callback fills and clears.
     */
    final ScaleWspBleManager manager;

    ScaleWspGattCallback(ScaleWspBleManager manager) {
        // The base class is an inner class of BleManager, so it has to be built against this
        // manager instance.
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        int mtuPayload;

        // For example, a granted MTU of 517 gives a payload of 517 - 3 = 514 bytes.
        if (BluetoothGatt.GATT_SUCCESS == status) {
            // ATT头占3字节
            mtuPayload = mtu - 3;
        } else {
            // On failure the payload falls back to 20 bytes, the size usable before any MTU
            // exchange.
            mtuPayload = 20;
        }

        // Replaces the previous value even when the exchange fails.
        manager.defaultMtuPayload = mtuPayload;

        ((ScaleWspBleManager.ScaleWspCallback) manager.callbacks).onMtuSet(manager.defaultMtuPayload);
    }

    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
        // Requests run in insertion order: current time, user control point, the ffe1 or fff1
        // channel, then the four OTA channels; characteristics that were not found are skipped.
        Queue<BleManager.Request> requests = new LinkedList<>();

        if (manager.currentTimeChar != null) {
            requests.add(BleManager.Request.newEnableNotificationsRequest(manager.currentTimeChar));
        }

        if (manager.userControlPointChar != null) {
            requests.add(BleManager.Request.newEnableIndicationsRequest(manager.userControlPointChar));
        }

        // With ffe0 present, notifyChar2 is the same object as ffe1Char, so only one request is
        // added for it.
        if (manager.ffe0Service != null) {
            if (manager.ffe1Char != null) {
                requests.add(BleManager.Request.newEnableNotificationsRequest(manager.ffe1Char));
            }
        } else {
            if (manager.notifyChar2 != null) {
                requests.add(BleManager.Request.newEnableNotificationsRequest(manager.notifyChar2));
            }
            if (manager.ffe1Char != null) {
                requests.add(BleManager.Request.newEnableNotificationsRequest(manager.ffe1Char));
            }
        }

        if (manager.idChar != null) {
            requests.add(BleManager.Request.newEnableNotificationsRequest(manager.idChar));
        }

        if (manager.idChar2 != null) {
            requests.add(BleManager.Request.newEnableNotificationsRequest(manager.idChar2));
        }

        if (manager.idChar3 != null) {
            requests.add(BleManager.Request.newEnableNotificationsRequest(manager.idChar3));
        }

        if (manager.idChar4 != null) {
            requests.add(BleManager.Request.newEnableNotificationsRequest(manager.idChar4));
        }

        return requests;
    }

    /**
     * Assigns every service and characteristic field, reports OTA readiness, and returns true only
     * when all fourteen characteristics checked below exist; battery, height unit and the OTA
     * channels are optional.
     */
    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        manager.currentTimeService = gatt.getService(UUID.fromString("00001805-0000-1000-8000-00805f9b34fb"));
        if (manager.currentTimeService != null) {
            manager.currentTimeChar = manager.currentTimeService.getCharacteristic(UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb"));
            // fff1 and fff2 are looked up in the current time service, not in a service of their
            // own.
            manager.notifyChar2 = manager.currentTimeService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
            manager.writeChar2 = manager.currentTimeService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        }
        manager.userDataService = gatt.getService(UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb"));
        if (manager.userDataService != null) {
            manager.userControlPointChar = manager.userDataService.getCharacteristic(UUID.fromString("00002a9f-0000-1000-8000-00805f9b34fb"));
            manager.firstNameChar = manager.userDataService.getCharacteristic(UUID.fromString("00002a8c-0000-1000-8000-00805f9b34fb"));
            manager.heightChar = manager.userDataService.getCharacteristic(UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb"));
            manager.dateOfBirthChar = manager.userDataService.getCharacteristic(UUID.fromString("00002a85-0000-1000-8000-00805f9b34fb"));
            manager.ageChar = manager.userDataService.getCharacteristic(UUID.fromString("00002a80-0000-1000-8000-00805f9b34fb"));
            manager.heightUnitChar = manager.userDataService.getCharacteristic(UUID.fromString("00002aff-0000-1000-8000-00805f9b34fb"));
        }
        manager.ctrlService = gatt.getService(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"));
        if (manager.ctrlService != null) {
            manager.adcScale = manager.ctrlService.getCharacteristic(UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb"));
            manager.BaseIndicator = manager.ctrlService.getCharacteristic(UUID.fromString("00002a9e-0000-1000-8000-00805f9b34fb"));
        }
        manager.bodyCompositionService = gatt.getService(UUID.fromString("0000181b-0000-1000-8000-00805f9b34fb"));
        if (manager.bodyCompositionService != null) {
            manager.replyChar = manager.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb"));
            manager.commandWriteChar = manager.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9b-0000-1000-8000-00805f9b34fb"));
            // These ffe1/ffe2 values are replaced below when the ffe0 service exists.
            manager.ffe1Char = manager.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            manager.ffe2Char = manager.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        }
        manager.batteryService = gatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
        if (manager.batteryService != null) {
            manager.batteryChar = manager.batteryService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
        }

        manager.ffe0Service = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
        if (manager.ffe0Service != null) {
            manager.ffe1Char = manager.ffe0Service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            manager.ffe2Char = manager.ffe0Service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
            // With ffe0 present, the fff commands and notifications use the ffe characteristics.
            manager.notifyChar2 = manager.ffe1Char;
            manager.writeChar2 = manager.ffe2Char;
        }
        // Stored here so requestMtu can use this connection.
        manager.bluetoothGatt = gatt;
        UUID serviceUUID = OtaConstants.UUID_00008018;
        gatt.getService(serviceUUID);
        manager.idChar = manager.findCharacteristic(gatt, serviceUUID, OtaConstants.UUID_00008020);
        manager.idChar2 = manager.findCharacteristic(gatt, serviceUUID, OtaConstants.UUID_00008021);
        manager.idChar3 = manager.findCharacteristic(gatt, serviceUUID, OtaConstants.UUID_00008022);
        manager.idChar4 = manager.findCharacteristic(gatt, serviceUUID, OtaConstants.UUID_00008023);

        // The OTA path counts as ready only when all four channels exist; this does not affect the
        // return value.
        boolean isReady = manager.idChar != null && manager.idChar2 != null && manager.idChar3 != null && manager.idChar4 != null;
        ((ScaleWspBleManager.ScaleWspCallback) manager.callbacks).onReadyChanged(isReady);

        return manager.currentTimeChar != null &&
                manager.userControlPointChar != null &&
                manager.firstNameChar != null &&
                manager.heightChar != null &&
                manager.dateOfBirthChar != null &&
                manager.ageChar != null &&
                manager.adcScale != null &&
                manager.BaseIndicator != null &&
                manager.replyChar != null &&
                manager.commandWriteChar != null &&
                manager.writeChar2 != null &&
                manager.notifyChar2 != null &&
                manager.ffe1Char != null &&
                manager.ffe2Char != null;
    }

    /**
     * Notifications and indications only forward the value; they do not advance the command queue.
     */
    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((ScaleWspBleManager.ScaleWspCallback) manager.callbacks).onCharacteristicValue(characteristic, manager.mtuPayloadSize);
    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((ScaleWspBleManager.ScaleWspCallback) manager.callbacks).onCharacteristicValue(characteristic, manager.mtuPayloadSize);
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((ScaleWspBleManager.ScaleWspCallback) manager.callbacks).onCharacteristicValue(characteristic, manager.mtuPayloadSize);
        BleLog.logAndDispatch(manager.tag, "onCharacteristicRead," + BleUtils.toHexString(characteristic.getValue()));
        // Read completion ends a read command such as 2a9e, 2a25 or 2a9b, freeing the slot for the
        // next one.
        manager.processNextCommand();
    }

    /**
     * Each write completion advances the command queue first, then clears the OTA flag and sends
     * the next OTA chunk, whichever characteristic was written.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c) {
        BleLog.logAndDispatch("准备因为写入数据的结果继续队列");
        manager.processNextCommand();
        ((ScaleWspBleManager.ScaleWspCallback) manager.callbacks).onWriteComplete(g, c);
        manager.pendingOtaData = null;
        manager.processDataQueue();
    }

    @Override
    protected void onDeviceDisconnected() {
        manager.currentTimeChar = null;
        manager.userControlPointChar = null;
        manager.firstNameChar = null;
        manager.heightChar = null;
        manager.dateOfBirthChar = null;
        manager.ageChar = null;
        manager.adcScale = null;
        manager.BaseIndicator = null;
        manager.replyChar = null;
        manager.commandWriteChar = null;
        manager.writeChar2 = null;
        manager.notifyChar2 = null;
        manager.ffe1Char = null;
        manager.ffe2Char = null;
        manager.batteryChar = null;
        manager.idChar = null;
        manager.idChar2 = null;
        manager.idChar3 = null;
        manager.idChar4 = null;
        manager.bluetoothGatt = null;
        // an OTA write in flight gets no completion now
        manager.pendingOtaData = null;
    }

    /**
     * Completes the indication-enable commands 2a9c and 2a9d. Setup descriptor writes from
     * initGatt also land here; with no command queued, they only clear currentCommandUuid.
     */
    @Override
    protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        BleLog.logAndDispatch("准备因为使能成功的结果继续队列");
        manager.processNextCommand();
    }
}
