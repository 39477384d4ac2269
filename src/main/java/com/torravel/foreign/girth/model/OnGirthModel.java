/*
 * Holds one girth record as plain mutable fields, each with its own getter and setter that store
 * and return the value without any check or conversion. getDate is the only derived value, turning
 * the stored timestamp into a java.util.Date. A new instance starts with every value and unit at 0
 * and every string at null until a setter is called.
 */
package com.torravel.foreign.girth.model;

import java.util.Date;

/**
 * One girth record as the girth screens carry it: whose it is, the tape it came from, when it was
 * taken (timeStamp, seconds) and each site's value with its unit (0 cm, 1 inch), left and right
 * sides apart, and the waist-to-hip ratio.
 */
public class OnGirthModel {

    private long girthId;
    private long userId;
    /**
     * Tape descriptors stored as given; they stay null until set.
     */
    private String scaleName;
    private String internalModel;
    private String mac;
    /**
     * getDate multiplies this by 1000, so a millisecond value stored here would put the date 1000
     * times too far out.
     */
    private long timeStamp;
    /**
     * Kept apart from timeStamp and ignored by getDate, which builds an instant that does not
     * depend on any time zone.
     */
    private String timeZone;
    /**
     * Each value is kept as entered, in the unit held by the field after it; nothing here
     * converts, so two sites may be in different units and must be brought to one unit before they
     * are compared or added.
     */
    private float neckValue;
    /**
     * A site never set reads value 0 with unit 0.
     */
    private int neckUnit;
    private float shoulderValue;
    private int shoulderUnit;
    private float leftArmValue;
    private int leftArmUnit;
    private float rightArmValue;
    private int rightArmUnit;
    private float chestValue;
    private int chestUnit;
    private float waistValue;
    private int waistUnit;
    private float hipValue;
    private int hipUnit;
    private float leftThighValue;
    private int leftThighUnit;
    private float rightThighValue;
    private int rightThighUnit;
    private float leftCalfValue;
    private int leftCalfUnit;
    private float rightCalfValue;
    private int rightCalfUnit;
    private float abdomenValue;
    private int abdomenUnit;
    /**
     * A ratio with no unit field; it is stored as set and not computed here from waistValue and
     * hipValue.
     */
    private float whrValue;

    /** The time the record was taken, from timeStamp. */
    public Date getDate() {
        // The multiplication is long arithmetic, so large second counts do not overflow:
        // 1,600,000,000 seconds becomes 1,600,000,000,000 milliseconds.
        return new Date(timeStamp * 1000);
    }

    public long getGirthId() {
        return girthId;
    }

    public void setGirthId(long girthId) {
        this.girthId = girthId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Expects seconds, the scale getDate assumes.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public float getNeckValue() {
        return neckValue;
    }

    public void setNeckValue(float neckValue) {
        this.neckValue = neckValue;
    }

    public int getNeckUnit() {
        return neckUnit;
    }

    /**
     * Not range-checked: values other than 0 and 1 are stored as given, and like every unit here
     * it applies only to its own site.
     */
    public void setNeckUnit(int neckUnit) {
        this.neckUnit = neckUnit;
    }

    public float getShoulderValue() {
        return shoulderValue;
    }

    public void setShoulderValue(float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    public int getShoulderUnit() {
        return shoulderUnit;
    }

    public void setShoulderUnit(int shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public float getLeftArmValue() {
        return leftArmValue;
    }

    public void setLeftArmValue(float leftArmValue) {
        this.leftArmValue = leftArmValue;
    }

    public int getLeftArmUnit() {
        return leftArmUnit;
    }

    public void setLeftArmUnit(int leftArmUnit) {
        this.leftArmUnit = leftArmUnit;
    }

    public float getRightArmValue() {
        return rightArmValue;
    }

    public void setRightArmValue(float rightArmValue) {
        this.rightArmValue = rightArmValue;
    }

    public int getRightArmUnit() {
        return rightArmUnit;
    }

    public void setRightArmUnit(int rightArmUnit) {
        this.rightArmUnit = rightArmUnit;
    }

    public float getChestValue() {
        return chestValue;
    }

    public void setChestValue(float chestValue) {
        this.chestValue = chestValue;
    }

    public int getChestUnit() {
        return chestUnit;
    }

    public void setChestUnit(int chestUnit) {
        this.chestUnit = chestUnit;
    }

    public float getWaistValue() {
        return waistValue;
    }

    /**
     * Combined with hipValue into a ratio only after both are in the same unit, which waistUnit
     * and hipUnit tell.
     */
    public void setWaistValue(float waistValue) {
        this.waistValue = waistValue;
    }

    public int getWaistUnit() {
        return waistUnit;
    }

    public void setWaistUnit(int waistUnit) {
        this.waistUnit = waistUnit;
    }

    public float getHipValue() {
        return hipValue;
    }

    public void setHipValue(float hipValue) {
        this.hipValue = hipValue;
    }

    public int getHipUnit() {
        return hipUnit;
    }

    public void setHipUnit(int hipUnit) {
        this.hipUnit = hipUnit;
    }

    public float getLeftThighValue() {
        return leftThighValue;
    }

    public void setLeftThighValue(float leftThighValue) {
        this.leftThighValue = leftThighValue;
    }

    public int getLeftThighUnit() {
        return leftThighUnit;
    }

    public void setLeftThighUnit(int leftThighUnit) {
        this.leftThighUnit = leftThighUnit;
    }

    public float getRightThighValue() {
        return rightThighValue;
    }

    public void setRightThighValue(float rightThighValue) {
        this.rightThighValue = rightThighValue;
    }

    public int getRightThighUnit() {
        return rightThighUnit;
    }

    public void setRightThighUnit(int rightThighUnit) {
        this.rightThighUnit = rightThighUnit;
    }

    public float getLeftCalfValue() {
        return leftCalfValue;
    }

    public void setLeftCalfValue(float leftCalfValue) {
        this.leftCalfValue = leftCalfValue;
    }

    public int getLeftCalfUnit() {
        return leftCalfUnit;
    }

    public void setLeftCalfUnit(int leftCalfUnit) {
        this.leftCalfUnit = leftCalfUnit;
    }

    public float getRightCalfValue() {
        return rightCalfValue;
    }

    public void setRightCalfValue(float rightCalfValue) {
        this.rightCalfValue = rightCalfValue;
    }

    public int getRightCalfUnit() {
        return rightCalfUnit;
    }

    public void setRightCalfUnit(int rightCalfUnit) {
        this.rightCalfUnit = rightCalfUnit;
    }

    public float getAbdomenValue() {
        return abdomenValue;
    }

    public void setAbdomenValue(float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }

    public int getAbdomenUnit() {
        return abdomenUnit;
    }

    public void setAbdomenUnit(int abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }

    public float getWhrValue() {
        return whrValue;
    }

    /**
     * Like every setter here it accepts any float, including negative values and NaN, and stores
     * it as given.
     */
    public void setWhrValue(float whrValue) {
        this.whrValue = whrValue;
    }
}
