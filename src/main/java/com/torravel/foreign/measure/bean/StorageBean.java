/*
 * Holds one stored record for Gson, mapping snake_case JSON keys to fields through
 * @SerializedName. The fields are mac, weight, timestamp, two int resistances, heart rate, two
 * flags, two groups of five segment values keyed 20 and 100, stature, left weight and category.
 * Gson reads and writes the fields directly, so the getters and setters serve only Java callers.
 * Any key missing from the JSON leaves its field at 0, 0.0 or null.
 */
package com.torravel.foreign.measure.bean;

import com.google.gson.annotations.SerializedName;

public class StorageBean {
    /**
     * Gson matches on this key, not on the field name. A field can be renamed freely, but changing
     * the annotation string changes the JSON format.
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("weight")
    private double weight;

    /**
     * Declared long, so it can hold values beyond the int range. This class does not fix its unit.
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * resistance and secResistance are ints, while both segment groups below are doubles.
     */
    @SerializedName("resistance")
    private int resistance;

    @SerializedName("sec_resistance")
    private int secResistance;

    @SerializedName("heart_rate")
    private int heartRate;

    /**
     * The Java field keeps its key's underscore spelling, so its accessors are getPregnant_flag
     * and setPregnant_flag.
     */
    @SerializedName("pregnant_flag")
    private int pregnant_flag;

    @SerializedName("eight_flag")
    private int eightFlag;

    /**
     * First of five segment values in the 20 group: left arm, left leg, right arm, right leg, then
     * trunk. The resistance100 fields repeat the same five segments in the same order.
     */
    @SerializedName("resistance20_left_arm")
    private double resistance20LeftArm;

    @SerializedName("resistance20_left_leg")
    private double resistance20LeftLeg;

    @SerializedName("resistance20_right_arm")
    private double resistance20RightArm;

    @SerializedName("resistance20_right_leg")
    private double resistance20RightLeg;

    @SerializedName("resistance20_trunk")
    private double resistance20Trunk;

    @SerializedName("resistance100_left_arm")
    private double resistance100LeftArm;

    @SerializedName("resistance100_left_leg")
    private double resistance100LeftLeg;

    @SerializedName("resistance100_right_arm")
    private double resistance100RightArm;

    @SerializedName("resistance100_right_leg")
    private double resistance100RightLeg;

    @SerializedName("resistance100_trunk")
    private double resistance100Trunk;

    /**
     * Like the other doubles, stature has no unit or range enforced by this class.
     */
    @SerializedName("stature")
    private double stature;

    @SerializedName("left_weight")
    private double leftWeight;

    /**
     * An int code. Nothing in this class gives its values any meaning.
     */
    @SerializedName("category")
    private int category;

    /**
     * Accessors are sorted alphabetically rather than in field order. Each one only reads or
     * writes its field, with no checks or conversion.
     */
    public int getCategory() {
        return category;
    }

    public int getEightFlag() {
        return eightFlag;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public double getLeftWeight() {
        return leftWeight;
    }

    public String getMac() {
        return mac;
    }

    public int getPregnant_flag() {
        return pregnant_flag;
    }

    public int getResistance() {
        return resistance;
    }

    public double getResistance100LeftArm() {
        return resistance100LeftArm;
    }

    public double getResistance100LeftLeg() {
        return resistance100LeftLeg;
    }

    public double getResistance100RightArm() {
        return resistance100RightArm;
    }

    public double getResistance100RightLeg() {
        return resistance100RightLeg;
    }

    public double getResistance100Trunk() {
        return resistance100Trunk;
    }

    public double getResistance20LeftArm() {
        return resistance20LeftArm;
    }

    public double getResistance20LeftLeg() {
        return resistance20LeftLeg;
    }

    public double getResistance20RightArm() {
        return resistance20RightArm;
    }

    public double getResistance20RightLeg() {
        return resistance20RightLeg;
    }

    public double getResistance20Trunk() {
        return resistance20Trunk;
    }

    public int getSecResistance() {
        return secResistance;
    }

    public double getStature() {
        return stature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Setters accept any value, including negatives, and NaN for the double fields. Gson does not
     * call them when parsing.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setEightFlag(int eightFlag) {
        this.eightFlag = eightFlag;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setLeftWeight(double leftWeight) {
        this.leftWeight = leftWeight;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPregnant_flag(int pregnant_flag) {
        this.pregnant_flag = pregnant_flag;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public void setResistance100LeftArm(double resistance100LeftArm) {
        this.resistance100LeftArm = resistance100LeftArm;
    }

    public void setResistance100LeftLeg(double resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public void setResistance100RightArm(double resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
    }

    public void setResistance100RightLeg(double resistance100RightLeg) {
        this.resistance100RightLeg = resistance100RightLeg;
    }

    public void setResistance100Trunk(double resistance100Trunk) {
        this.resistance100Trunk = resistance100Trunk;
    }

    public void setResistance20LeftArm(double resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public void setResistance20LeftLeg(double resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public void setResistance20RightArm(double resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
    }

    public void setResistance20RightLeg(double resistance20RightLeg) {
        this.resistance20RightLeg = resistance20RightLeg;
    }

    public void setResistance20Trunk(double resistance20Trunk) {
        this.resistance20Trunk = resistance20Trunk;
    }

    public void setSecResistance(int secResistance) {
        this.secResistance = secResistance;
    }

    public void setStature(double stature) {
        this.stature = stature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Builds a debug string using Java field names rather than JSON keys. mac is wrapped in single
     * quotes, and a null mac prints as null.
     */
    @Override
    public String toString() {
        return "StorageBean{" +
                "mac='" + mac + '\'' +
                ", weight=" + weight +
                ", timestamp=" + timestamp +
                ", resistance=" + resistance +
                ", secResistance=" + secResistance +
                ", heartRate=" + heartRate +
                ", pregnant_flag=" + pregnant_flag +
                ", eightFlag=" + eightFlag +
                ", resistance20LeftArm=" + resistance20LeftArm +
                ", resistance20LeftLeg=" + resistance20LeftLeg +
                ", resistance20RightArm=" + resistance20RightArm +
                ", resistance20RightLeg=" + resistance20RightLeg +
                ", resistance20Trunk=" + resistance20Trunk +
                ", resistance100LeftArm=" + resistance100LeftArm +
                ", resistance100LeftLeg=" + resistance100LeftLeg +
                ", resistance100RightArm=" + resistance100RightArm +
                ", resistance100RightLeg=" + resistance100RightLeg +
                ", resistance100Trunk=" + resistance100Trunk +
                ", leftWeight=" + leftWeight +
                '}';
    }
}
