package com.dravanex.scale.wsp.model.fuction;

/**
 * One function of a WSP scale to set: its key (as in the supported-function list) and its value.
 */
public class WspFunction {
    private final int key;
    private final int value;

    public WspFunction(int key, int value) {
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
