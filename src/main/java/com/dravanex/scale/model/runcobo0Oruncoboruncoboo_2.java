package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

/** A queued GATT write (GattWriteData) under the names ScaleGattManager calls. */
public class runcobo0Oruncoboruncoboo_2 extends GattWriteData {

    public BluetoothGattCharacteristic runcobo0Oruncoboruncoboo() {
        return getCharacteristic();
    }

    public byte[] fenbeTra() {
        return getBytes();
    }

    public void belneLio(BluetoothGattCharacteristic characteristic) {
        setCharacteristic(characteristic);
    }

    public void runcoboOruncobo00o(byte[] bytes) {
        setBytes(bytes);
    }
}
