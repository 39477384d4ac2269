package com.dravanex.scale.wsp.model.fuction;

/**
 * One function of a WSP scale to set: its key (as in the supported-function list) and its value.
 */
public class runcobo0Oruncoboruncoboo_2 {
    private final int key;
    private final int value;

    public runcobo0Oruncoboruncoboo_2(int key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
