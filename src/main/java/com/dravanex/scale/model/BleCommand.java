package com.dravanex.scale.model;

/**
 * One GATT operation for a WSP scale: the UUID of the characteristic to write or read, the bytes
 * to write, and a value (the MTU payload, or -1 for none) handed back with the answer.
 */
public class BleCommand {
    private final String uuid;
    private final byte[] data;
    private final int type;

    public BleCommand(String uuid, byte[] data, int type) {
        this.uuid = uuid;
        this.data = data;
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
