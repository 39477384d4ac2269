package com.dravanex.scale.model;

/**
 * The weight unit a scale shows, keyed by the scale's MAC address. Decoders keep one per scale
 * and hand it to the unit store when the scale reports another unit.
 */
public class UnitConfig {
    private String mac;
    private int unit;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "UnitConfig{mac='" + mac + "', unit=" + unit + '}';
    }
}
