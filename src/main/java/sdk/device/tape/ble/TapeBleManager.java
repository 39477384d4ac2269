/*
 * Ties the tape BLE manager to its GATT callback. TapeGattCallback fills the characteristic field
 * during service checks and clears it on disconnect. The single callback built with the manager is
 * handed back whenever the base class asks for it.
 */
package sdk.device.tape.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import app.lib.ble.profile.service.BleProfileCallbacks;
import talnevex.core.ble.gatt.base.BleManager;

public class TapeBleManager
    extends
    BleManager<TapeBleManager.OnDataListener> {
  BluetoothGattCharacteristic characteristic;
  private final BleManagerGattCallback gattCallback = new TapeGattCallback(this);

  public interface OnDataListener
      extends BleProfileCallbacks {
    void onDataReceived(BluetoothGattCharacteristic characteristic);
  }

  TapeBleManager(Context context) {
    super(context);
  }

  @Override
  protected BleManagerGattCallback getGattCallback() {
    return gattCallback;
  }
}
