package com.dravanex.scale.wsp.model.recieve;

/**
 * A value the WSP scale answered on its set-up service: the command (ctrl) it answers and its bytes.
 */
public class WspReceiveResult {
    private final int type;
    private final byte[] data;

    public WspReceiveResult(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
