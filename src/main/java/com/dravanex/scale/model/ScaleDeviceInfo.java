package com.dravanex.scale.model;

/**
 * What a connected scale reports about itself: its address and model, the unit it shows, its scale
 * type byte and the measure mode the app configured.
 */
public class ScaleDeviceInfo {

    private String mac;
    private String modelId;
    private int unit;
    private int scaleType;
    private int measureMode;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public int getMeasureMode() {
        return measureMode;
    }

    public void setMeasureMode(int measureMode) {
        this.measureMode = measureMode;
    }
}
