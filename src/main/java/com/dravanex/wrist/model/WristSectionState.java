/*
 * Mutable set of profile values, a unit, a step goal and four on/off switches, passed between
 * components as a Parcelable. Each of the ten fields has a plain getter and setter with no checks,
 * so any range rules lie with the code that fills or reads it. Both Parcel methods keep one fixed
 * order: age, gender, height, weight, unit, goalStep, then the four switches.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab page of the band to show or hide (command 2016). WristCommander hands it to the band's command service as a
 * Parcelable extra; it carries the user (age, gender, height, weight), the unit, the step goal and the heart-rate, wrist
 * recognition, anti-lost and find-phone switches.
 */
public class WristSectionState implements Parcelable {

    /**
     * Age is kept as a number rather than a birthday, so it does not change as time passes;
     * whoever fills it must compute it.
     */
    private int age;
    private int gender;
    private int height;
    private double weight;
    private int unit;
    private int goalStep;
    private boolean heartRateOn;
    private boolean recognition;
    private boolean antiLost;
    private boolean findPhone;

    /**
     * Starts with every number at zero and every switch off until the setters run.
     */
    public WristSectionState() {
    }

    /**
     * Reads in the order writeToParcel writes; inserting a field in only one of the two shifts
     * every later value.
     */
    protected WristSectionState(Parcel in) {
        age = in.readInt();
        gender = in.readInt();
        height = in.readInt();
        // Weight is the one double among ints, so swapping it with a neighbour would misread both.
        weight = in.readDouble();
        unit = in.readInt();
        goalStep = in.readInt();
        // Switches are stored as ints; any value other than 1 reads as off.
        heartRateOn = in.readInt() == 1;
        recognition = in.readInt() == 1;
        antiLost = in.readInt() == 1;
        findPhone = in.readInt() == 1;
    }

    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel in) {
            return new WristSectionState(in);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor's read order value by value.
        dest.writeInt(age);
        dest.writeInt(gender);
        dest.writeInt(height);
        dest.writeDouble(weight);
        dest.writeInt(unit);
        dest.writeInt(goalStep);
        // Booleans go out as 1 or 0, matching the == 1 test on reading.
        dest.writeInt(heartRateOn ? 1 : 0);
        dest.writeInt(recognition ? 1 : 0);
        dest.writeInt(antiLost ? 1 : 0);
        dest.writeInt(findPhone ? 1 : 0);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

    public boolean isHeartRateOn() {
        return heartRateOn;
    }

    public void setHeartRateOn(boolean heartRateOn) {
        this.heartRateOn = heartRateOn;
    }

    public boolean isRecognition() {
        return recognition;
    }

    public void setRecognition(boolean recognition) {
        this.recognition = recognition;
    }

    public boolean isAntiLost() {
        return antiLost;
    }

    public void setAntiLost(boolean antiLost) {
        this.antiLost = antiLost;
    }

    public boolean isFindPhone() {
        return findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }
}
