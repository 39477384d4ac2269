/*
 * Holds a user id and a weight value as a plain mutable pair, with getters, setters and a toString
 * used for printing.
 */
package com.torravel.foreign.measure.bean;

public class CompareTemp {
    private long userId;
    private double weightData;

    public long getUserId() {
        return userId;
    }

    public double getWeightData() {
        return weightData;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeightData(double weightData) {
        this.weightData = weightData;
    }

    @Override
    public String toString() {
        return "CompareTemp{" +
                "userId=" + userId +
                ", weightData=" + weightData +
                '}';
    }

    public CompareTemp() {
    }

    /**
     * Sets both fields at once. The no-argument constructor leaves them at 0 and 0.0.
     */
    public CompareTemp(long userId, double weightData) {
        this.userId = userId;
        this.weightData = weightData;
    }
}
