package com.dravanex.qnheightdecoder.model;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A write waiting its turn: the characteristic and the bytes to write to it.
 */
public class CharacteristicData {

    private BluetoothGattCharacteristic characteristic;
    private byte[] data;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
