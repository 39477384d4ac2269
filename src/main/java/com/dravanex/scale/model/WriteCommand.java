package com.dravanex.scale.model;

/**
 * A queued write: GattWriteData under the names the VA scale's manager uses.
 */
public class WriteCommand extends GattWriteData {

    public byte[] getData() {
        return getBytes();
    }

    public void setData(byte[] data) {
        setBytes(data);
    }
}
