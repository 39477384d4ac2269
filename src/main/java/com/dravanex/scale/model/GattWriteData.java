/*
 * Holds one BluetoothGattCharacteristic and one byte array as a mutable pair. Both start null
 * until their setters run, and the getters return the stored references.
 */
package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattWriteData {
  private BluetoothGattCharacteristic characteristic;
  private byte[] bytes;

  public BluetoothGattCharacteristic getCharacteristic() {
    return characteristic;
  }

  public byte[] getBytes() {
    return bytes;
  }

  public void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
    this.characteristic = characteristic;
  }
}
