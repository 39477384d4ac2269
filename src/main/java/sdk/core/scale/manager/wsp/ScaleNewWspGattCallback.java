/*
 * Handles GATT events for ScaleNewWspBleManager by writing straight into its package-private
 * fields. Service discovery caches the ffa0, command-service and OTA characteristics and decides
 * whether the device is supported, and initGatt then lists the notification enables to perform.
 * Completion events release the manager's in-flight markers and pull the next item from its
 * queues. Every received value goes to the caller tagged with the manager's current ctrlService,
 * and disconnection drops the cached ffa0 handles and the write-in-flight marker.
 */
package sdk.core.scale.manager.wsp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import sdk.core.base.ble.manager.BaseBleManager;
import talnevex.device.common.util.BleLogger;
import sdk.core.scale.constant.ScaleUuids;
import sdk.base.util.data.ByteUtils;
import scale.sdk.ble.constant.OtaConstants;

/**
 * Constructed with manager.super() because GattCallback is an inner class of BaseBleManager and
 * needs an enclosing manager instance.
 */
class ScaleNewWspGattCallback extends BaseBleManager<ScaleNewWspBleManager.Callback>.GattCallback {
    final ScaleNewWspBleManager manager;

    ScaleNewWspGattCallback(ScaleNewWspBleManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // 可用数据长度为MTU减去3字节头
        if (status == 0) {
            // Status 0 is success; a granted MTU of 517 gives 514 bytes per packet, while a
            // failure falls back to 20.
            this.manager.adcScale = mtu - 3;
        } else {
            this.manager.adcScale = 20;
        }
        this.manager.callbacks.onMtuSet(this.manager.adcScale);
    }

    @Override
    protected Queue<BaseBleManager.GattRequest> initGatt(BluetoothGatt gatt) {
        // One notification-enable request per characteristic that was found, in this order: ffa2,
        // ffa4, then the four command-service characteristics.
        Queue<BaseBleManager.GattRequest> notificationTags = new LinkedList<>();
        if (this.manager.ApiEmitter != null) {
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.ApiEmitter));
        }
        if (this.manager.encryptKey != null) {
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.encryptKey));
        }
        if (this.manager.commandService != null) {
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.commandService));
        }
        if (this.manager.commandWriteChar != null) {
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.commandWriteChar));
        }
        if (this.manager.replyChar != null) {
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.replyChar));
        }
        if (this.manager.buildCurrentUser != null) {
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.buildCurrentUser));
        }
        // the acknowledgements of a firmware update come on the OTA characteristics
        if (this.manager.otaData != null && this.manager.otaCommand != null) {
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.otaData));
            notificationTags.add(BaseBleManager.GattRequest.newEnableNotificationRequest(this.manager.otaCommand));
        }
        return notificationTags;
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // Only the ffa0 service decides support; the command service and OTA lookups below are
        // optional and show up in onCommandReady and the OTA fields.
        this.manager.service = gatt.getService(UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb"));
        if (this.manager.service != null) {
            this.manager.ApiCall = this.manager.service.getCharacteristic(UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb"));
            this.manager.ApiEmitter = this.manager.service.getCharacteristic(UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb"));
            this.manager.fotaUrlChunks = this.manager.service.getCharacteristic(UUID.fromString("0000ffa3-0000-1000-8000-00805f9b34fb"));
            this.manager.encryptKey = this.manager.service.getCharacteristic(UUID.fromString("0000ffa4-0000-1000-8000-00805f9b34fb"));
        }
        // Kept so requestMtu can use it later.
        this.manager.BaseIndicator = gatt;
        UUID serviceUuid = ScaleUuids.SERVICE_UUID;
        gatt.getService(serviceUuid);
        this.manager.commandService = this.manager.findCharacteristic(gatt, serviceUuid, ScaleUuids.COMMAND_UUID);
        this.manager.commandWriteChar = this.manager.findCharacteristic(gatt, serviceUuid, ScaleUuids.COMMAND_WRITE_UUID);
        this.manager.replyChar = this.manager.findCharacteristic(gatt, serviceUuid, ScaleUuids.REPLY_UUID);
        this.manager.buildCurrentUser = this.manager.findCharacteristic(gatt, serviceUuid, ScaleUuids.CURRENT_USER_UUID);
        this.manager.otaData = this.manager.findCharacteristic(gatt, OtaConstants.UUID_00008018, OtaConstants.UUID_00008020);
        this.manager.otaCommand = this.manager.findCharacteristic(gatt, OtaConstants.UUID_00008018, OtaConstants.UUID_00008022);
        // True only when all four command-service characteristics exist; the OTA fields play no
        // part.
        this.manager.callbacks.onCommandReady(!(((this.manager.commandService == null || this.manager.commandWriteChar == null) || this.manager.replyChar == null) || this.manager.buildCurrentUser == null));
        // Support rests on the four ffa0 characteristics alone, so a scale without the command
        // service still connects.
        return this.manager.ApiCall != null && this.manager.ApiEmitter != null && this.manager.fotaUrlChunks != null && this.manager.encryptKey != null;
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The ctrl passed is the last one recorded by writeByUuid.
        this.manager.callbacks.onCharacteristicData(characteristic, this.manager.ctrlService);
    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.manager.callbacks.onCharacteristicData(characteristic, this.manager.ctrlService);
    }

    @Override
    protected void onCharacteristicValueRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The value is reported before the command queue moves on.
        this.manager.callbacks.onCharacteristicData(characteristic, this.manager.ctrlService);
        BleLogger.log("ScaleNewWspBleManager", "onCharacteristicRead," + ByteUtils.bytesToString(characteristic.getValue()));
        this.manager.processNextRequest();
    }

    @Override
    public void onCharacteristicValueWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // A write completion advances both queues: first the command queue, then the caller is
        // told, then the write in flight ends and the next command-service write goes.
        this.manager.processNextRequest();
        this.manager.callbacks.onCharacteristicWritten(gatt, characteristic);
        // processNextWrite sends only while this is null, so it has to be cleared before that
        // call.
        this.manager.heightUnitChar = null;
        this.manager.processNextWrite();
    }

    @Override
    protected void onDescriptorValueWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        // Descriptor writes, such as the notification enables listed in initGatt, also advance the
        // command queue.
        this.manager.processNextRequest();
    }

    @Override
    protected void onDeviceDisconnected() {
        // The command-service and OTA fields stay set until service discovery on the next
        // connection assigns them again; queued writes and commands remain in their queues.
        this.manager.ApiCall = null;
        this.manager.ApiEmitter = null;
        this.manager.fotaUrlChunks = null;
        this.manager.encryptKey = null;
        this.manager.service = null;
        // a write in flight gets no completion now
        this.manager.heightUnitChar = null;
    }
}
