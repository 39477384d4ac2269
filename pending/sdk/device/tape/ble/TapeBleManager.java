package sdk.device.tape.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import sdk.device.core.ble.base.BleConnectManager;
import sdk.device.core.ble.base.BleManagerCallbacks;

public class TapeBleManager
    extends
    BleConnectManager<TapeBleManager.OnDataListener> {
  /**
   * Set by TapeGattCallback when the required service is found and cleared on disconnect; null
   * means no usable characteristic.
   */
  BluetoothGattCharacteristic characteristic;
  private final GattCallback gattCallback = new TapeGattCallback(this);

  public interface OnDataListener
      extends BleManagerCallbacks {
    void onDataReceived(BluetoothGattCharacteristic characteristic);
  }

  TapeBleManager(Context context) {
    super(context);
  }

  @Override
  protected GattCallback getGattCallback() {
    return gattCallback;
  }
}
