/*
 * Holds one stored eight-electrode measure as plain mutable fields: a weight, a timestamp and ten
 * resistances, one per frequency per body segment. Each field has one getter and one setter that
 * pass the value through unchanged.
 */
package com.dravanex.scale.model;

/**
 * A stored eight-electrode measure handed back to the scale data: the weight, the time in
 * seconds, and the resistances at 20 and 100 kHz of each limb and the trunk.
 */
public class EightElectrodeData {
    private double weight;
    private long timestamp;
    /**
     * The ten resistances pair each of the two frequencies with each of the five segments: the 20
     * kHz set first, then the 100 kHz set in the same left arm, left leg, right arm, right leg,
     * trunk order.
     */
    private double resistance20LeftArm;
    private double resistance20LeftLeg;
    private double resistance20RightArm;
    private double resistance20RightLeg;
    private double resistance20Trunk;
    private double resistance100LeftArm;
    private double resistance100LeftLeg;
    private double resistance100RightArm;
    private double resistance100RightLeg;
    private double resistance100Trunk;

    /**
     * No accessor range-checks or converts, so a field never set reads as Java's default 0 (0L for
     * the timestamp), and an unset resistance looks the same as a measured zero.
     */
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    /**
     * Each resistance setter writes only its own field, so a caller filling a measure must set all
     * ten; any it skips keeps 0.
     */
    public double getResistance20LeftArm() { return resistance20LeftArm; }
    public void setResistance20LeftArm(double v) { resistance20LeftArm = v; }
    public double getResistance20LeftLeg() { return resistance20LeftLeg; }
    public void setResistance20LeftLeg(double v) { resistance20LeftLeg = v; }
    public double getResistance20RightArm() { return resistance20RightArm; }
    public void setResistance20RightArm(double v) { resistance20RightArm = v; }
    public double getResistance20RightLeg() { return resistance20RightLeg; }
    public void setResistance20RightLeg(double v) { resistance20RightLeg = v; }
    public double getResistance20Trunk() { return resistance20Trunk; }
    public void setResistance20Trunk(double v) { resistance20Trunk = v; }
    public double getResistance100LeftArm() { return resistance100LeftArm; }
    public void setResistance100LeftArm(double v) { resistance100LeftArm = v; }
    public double getResistance100LeftLeg() { return resistance100LeftLeg; }
    public void setResistance100LeftLeg(double v) { resistance100LeftLeg = v; }
    public double getResistance100RightArm() { return resistance100RightArm; }
    public void setResistance100RightArm(double v) { resistance100RightArm = v; }
    public double getResistance100RightLeg() { return resistance100RightLeg; }
    public void setResistance100RightLeg(double v) { resistance100RightLeg = v; }
    public double getResistance100Trunk() { return resistance100Trunk; }
    public void setResistance100Trunk(double v) { resistance100Trunk = v; }
}
