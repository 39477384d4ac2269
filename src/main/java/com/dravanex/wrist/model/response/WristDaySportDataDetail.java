package com.dravanex.wrist.model.response;

/**
 * One workout record of a day (running, walking, ball games, fitness or swimming): its start and
 * end, duration, steps, distance, calories, heart rate and heart-rate zones, and for running and
 * walking the gear and status bytes.
 */
public class WristDaySportDataDetail {

    private int gear;
    private int status;
    private long startTime;
    private long endTime;
    private int duration;
    private int steps;
    private int distance;
    private int calories;
    private int heartRate;
    private int aerobicZone;
    private int fatBurnZone;

    /** Sets the gear byte. */
    public void setGear(int gear) {
        this.gear = gear;
    }

    /** Sets the status bits. */
    public void setStatus(int status) {
        this.status = status;
    }

    /** Sets the start time in milliseconds. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Sets the end time in milliseconds. */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** Sets the duration. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Sets the steps. */
    public void setSteps(int steps) {
        this.steps = steps;
    }

    /** Sets the distance. */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /** Sets the calories. */
    public void setCalories(int calories) {
        this.calories = calories;
    }

    /** Sets the heart rate. */
    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /** Sets the first heart-rate zone value. */
    public void setAerobicZone(int aerobicZone) {
        this.aerobicZone = aerobicZone;
    }

    /** Sets the second heart-rate zone value. */
    public void setFatBurnZone(int fatBurnZone) {
        this.fatBurnZone = fatBurnZone;
    }

    @Override
    public String toString() {
        return "WristDaySportDataDetail{start=" + startTime + ", end=" + endTime + ", duration=" + duration
                + ", steps=" + steps + ", distance=" + distance + ", calories=" + calories + ", heartRate=" + heartRate
                + ", zones=" + aerobicZone + "/" + fatBurnZone + ", gear=" + gear + ", status=" + status + '}';
    }
}
