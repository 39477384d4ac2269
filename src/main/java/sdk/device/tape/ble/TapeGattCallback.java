/*
 * Supplies the GATT hooks for TapeBleManager. isRequiredServiceSupported looks up one service and
 * characteristic by fixed UUIDs and stores the characteristic on the manager. initGatt then queues
 * a notification request for it, and reads, notifications and indications all go to the manager's
 * listener. Disconnect clears the stored characteristic.
 */
package sdk.device.tape.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import talnevex.core.ble.gatt.base.BleManager;

class TapeGattCallback
    extends BleManager<TapeBleManager.OnDataListener>.BleManagerGattCallback {
  final TapeBleManager bleManager;

  TapeGattCallback(TapeBleManager manager) {
    manager.super();
    this.bleManager = manager;
  }

  @Override
  protected Queue<BleManager.Request> initGatt(
      BluetoothGatt gatt) {
    final Queue<BleManager.Request> requests = new LinkedList<>();
    // With no stored characteristic the queue stays empty, so no notifications are enabled.
    if (bleManager.characteristic != null) {
      requests.add(BleManager.Request.newEnableNotificationsRequest(
          bleManager.characteristic));
    }
    return requests;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
    // A missing service leaves the field as it was, normally null after a disconnect, so the check
    // fails.
    BluetoothGattService service = gatt
        .getService(UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7"));
    if (service != null) {
      bleManager.characteristic = service
          .getCharacteristic(UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8"));
    }
    // True only when the characteristic was found, which is what initGatt needs.
    return bleManager.characteristic != null;
  }

  @Override
  protected void onCharacteristicRead(BluetoothGatt gatt,
      BluetoothGattCharacteristic characteristic) {
    // Reads, notifications and indications are all delivered the same way, so the listener cannot
    // tell them apart.
    bleManager.callbacks.onDataReceived(characteristic);
  }

  @Override
  protected void onCharacteristicNotified(BluetoothGatt gatt,
      BluetoothGattCharacteristic characteristic) {
    bleManager.callbacks.onDataReceived(characteristic);
  }

  @Override
  protected void onCharacteristicIndicated(BluetoothGatt gatt,
      BluetoothGattCharacteristic characteristic) {
    bleManager.callbacks.onDataReceived(characteristic);
  }

  @Override
  protected void onDeviceDisconnected() {
    // Clearing here makes the next connection look the characteristic up again.
    bleManager.characteristic = null;
  }
}
