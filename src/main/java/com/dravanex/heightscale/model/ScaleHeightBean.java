package com.dravanex.heightscale.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One result of a CP30A height scale: the weight (and its decimal part when the scale sends one),
 * the unit and check status bytes, the resistance, and the scale, user and time it belongs to. The
 * CP30A sends its height (tenths of a cm) as that second value. Serializable, as it goes out in the
 * height result broadcast.
 */
public class ScaleHeightBean implements Serializable {

    private int unit;
    private int checkStatus;
    private double weight;
    private int hasDecimal;
    private double weightDecimal;
    private double resistance;
    private String mac;
    private String modelId;
    private String userId;
    private Date measureTime;

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setHasDecimal(int hasDecimal) {
        this.hasDecimal = hasDecimal;
    }

    public void setWeightDecimal(double weightDecimal) {
        this.weightDecimal = weightDecimal;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public double getWeight() {
        return weight;
    }

    public double getWeightDecimal() {
        return weightDecimal;
    }

    public double getResistance() {
        return resistance;
    }

    public String getMac() {
        return mac;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    @Override
    public String toString() {
        return "ScaleHeightBean{weight=" + weight + ", weightDecimal=" + weightDecimal + ", unit=" + unit
                + ", checkStatus=" + checkStatus + ", hasDecimal=" + hasDecimal + ", resistance=" + resistance
                + ", mac='" + mac + "', modelId='" + modelId + "', userId='" + userId + "'}";
    }
}
