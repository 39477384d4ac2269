package com.dravanex.scale.wsp.model.recieve;

/**
 * A value the WSP scale answered on its set-up service: the command (ctrl) it answers and its bytes.
 */
public class runcobo0Oruncoboruncoboo_2 {
    private final int type;
    private final byte[] data;

    public runcobo0Oruncoboruncoboo_2(int type, byte[] data) {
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
