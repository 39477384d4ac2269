/*
 * Holds what a scale reports when it connects as plain fields with accessors: its MAC, type,
 * versions and impedance frequency, stored as given without checks.
 */
package com.dravanex.scale.model;

/**
 * What a scale tells of itself when it connects: its MAC, type, versions and impedance frequency.
 */
public class ScaleInfo {
    /**
     * mac stays null until setMac is called, while the int fields start at 0, so readers cannot
     * tell an unreported value from a reported zero.
     */
    private String mac;
    private int scaleType;
    private int deviceType;
    private int frequency;
    private int hardwareVersion;
    private int firmwareVersion;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(int hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
