package com.dravanex.wrist.model;

/**
 * A wristband to connect to.
 */
public class WristDevice {

    private final String mac;

    public WristDevice(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
