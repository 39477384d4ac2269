package com.dravanex.wrist.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of wristband data, filled category by category by the sport data decoder: the day's
 * totals and step slots, heart rates, sleep, and the workouts of each sport.
 * <p>
 * Workout lists are copied when set, since the decoder reuses its own list for the next day.
 */
public class WristHealthData {

    private String userId;
    private long dayTimestamp;
    private int distance;
    private int calories;
    private int steps;
    private int activeTime;
    private String sportDetail;
    private int ballTime;
    private int ballCalories;
    private int ballMaxHeartRate;
    private List<WristDaySportDataDetail> ballDetails = new ArrayList<>();
    private int fitnessTime;
    private int fitnessCalories;
    private int fitnessMaxHeartRate;
    private List<WristDaySportDataDetail> fitnessDetails = new ArrayList<>();
    private int currentHeartRate;
    private int averageHeartRate;
    private int restingHeartRate;
    private int peakZone;
    private int aerobicZone;
    private int fatBurnZone;
    private String heartDetail;
    private int runningTime;
    private int runningSteps;
    private int runningDistance;
    private int runningCalories;
    private int runningMaxHeartRate;
    private List<WristDaySportDataDetail> runningDetails = new ArrayList<>();
    private long sleepStart;
    private long sleepEnd;
    private int deepSleep;
    private int lightSleep;
    private int awakeSleep;
    private int motionSleep;
    private String sleepDetail;
    private int walkTime;
    private int walkSteps;
    private int walkDistance;
    private int walkCalories;
    private int walkMaxHeartRate;
    private List<WristDaySportDataDetail> walkDetails = new ArrayList<>();
    private int swimTime;
    private int swimCalories;
    private int swimMaxHeartRate;
    private List<WristDaySportDataDetail> swimDetails = new ArrayList<>();

    /** Sets the user the day belongs to. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Sets the day, as local midnight in milliseconds. */
    public void setDayTimestamp(long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    /** Sets the day's distance. */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /** Sets the day's calories. */
    public void setCalories(int calories) {
        this.calories = calories;
    }

    /** Sets the day's steps. */
    public void setSteps(int steps) {
        this.steps = steps;
    }

    /** Sets the day's active time. */
    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    /** Sets the day's step slots, "offset,interval,steps,calories,distance;" each. */
    public void setSportDetail(String sportDetail) {
        this.sportDetail = sportDetail;
    }

    /** Sets ball games: time. */
    public void setBallTime(int ballTime) {
        this.ballTime = ballTime;
    }

    /** Sets ball games: calories. */
    public void setBallCalories(int ballCalories) {
        this.ballCalories = ballCalories;
    }

    /** Sets ball games: highest heart rate. */
    public void setBallMaxHeartRate(int ballMaxHeartRate) {
        this.ballMaxHeartRate = ballMaxHeartRate;
    }

    /** Sets ball games: the records. */
    public void setBallDetails(List<WristDaySportDataDetail> ballDetails) {
        this.ballDetails = new ArrayList<>(ballDetails);
    }

    /** Sets fitness: time. */
    public void setFitnessTime(int fitnessTime) {
        this.fitnessTime = fitnessTime;
    }

    /** Sets fitness: calories. */
    public void setFitnessCalories(int fitnessCalories) {
        this.fitnessCalories = fitnessCalories;
    }

    /** Sets fitness: highest heart rate. */
    public void setFitnessMaxHeartRate(int fitnessMaxHeartRate) {
        this.fitnessMaxHeartRate = fitnessMaxHeartRate;
    }

    /** Sets fitness: the records. */
    public void setFitnessDetails(List<WristDaySportDataDetail> fitnessDetails) {
        this.fitnessDetails = new ArrayList<>(fitnessDetails);
    }

    /** Sets the last heart rate of the day. */
    public void setCurrentHeartRate(int currentHeartRate) {
        this.currentHeartRate = currentHeartRate;
    }

    /** Sets the day's average heart rate. */
    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    /** Sets the resting heart rate. */
    public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    /** Sets time in the peak heart-rate zone. */
    public void setPeakZone(int peakZone) {
        this.peakZone = peakZone;
    }

    /** Sets time in the aerobic heart-rate zone. */
    public void setAerobicZone(int aerobicZone) {
        this.aerobicZone = aerobicZone;
    }

    /** Sets time in the fat-burning heart-rate zone. */
    public void setFatBurnZone(int fatBurnZone) {
        this.fatBurnZone = fatBurnZone;
    }

    /** Sets the heart rates, "offset,rate;" each. */
    public void setHeartDetail(String heartDetail) {
        this.heartDetail = heartDetail;
    }

    /** Sets running: time. */
    public void setRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    /** Sets running: steps. */
    public void setRunningSteps(int runningSteps) {
        this.runningSteps = runningSteps;
    }

    /** Sets running: distance. */
    public void setRunningDistance(int runningDistance) {
        this.runningDistance = runningDistance;
    }

    /** Sets running: calories. */
    public void setRunningCalories(int runningCalories) {
        this.runningCalories = runningCalories;
    }

    /** Sets running: highest heart rate. */
    public void setRunningMaxHeartRate(int runningMaxHeartRate) {
        this.runningMaxHeartRate = runningMaxHeartRate;
    }

    /** Sets running: the records. */
    public void setRunningDetails(List<WristDaySportDataDetail> runningDetails) {
        this.runningDetails = new ArrayList<>(runningDetails);
    }

    /** Sets sleep start in milliseconds. */
    public void setSleepStart(long sleepStart) {
        this.sleepStart = sleepStart;
    }

    /** Sets sleep end in milliseconds. */
    public void setSleepEnd(long sleepEnd) {
        this.sleepEnd = sleepEnd;
    }

    /** Sets deep sleep minutes. */
    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    /** Sets light sleep minutes. */
    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    /** Sets awake minutes. */
    public void setAwakeSleep(int awakeSleep) {
        this.awakeSleep = awakeSleep;
    }

    /** Sets minutes of movement during sleep. */
    public void setMotionSleep(int motionSleep) {
        this.motionSleep = motionSleep;
    }

    /** Sets the sleep segments, "end offset,mode;" each. */
    public void setSleepDetail(String sleepDetail) {
        this.sleepDetail = sleepDetail;
    }

    /** Sets walking: time. */
    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }

    /** Sets walking: steps. */
    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    /** Sets walking: distance. */
    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    /** Sets walking: calories. */
    public void setWalkCalories(int walkCalories) {
        this.walkCalories = walkCalories;
    }

    /** Sets walking: highest heart rate. */
    public void setWalkMaxHeartRate(int walkMaxHeartRate) {
        this.walkMaxHeartRate = walkMaxHeartRate;
    }

    /** Sets walking: the records. */
    public void setWalkDetails(List<WristDaySportDataDetail> walkDetails) {
        this.walkDetails = new ArrayList<>(walkDetails);
    }

    /** Sets swimming: time. */
    public void setSwimTime(int swimTime) {
        this.swimTime = swimTime;
    }

    /** Sets swimming: calories. */
    public void setSwimCalories(int swimCalories) {
        this.swimCalories = swimCalories;
    }

    /** Sets swimming: highest heart rate. */
    public void setSwimMaxHeartRate(int swimMaxHeartRate) {
        this.swimMaxHeartRate = swimMaxHeartRate;
    }

    /** Sets swimming: the records. */
    public void setSwimDetails(List<WristDaySportDataDetail> swimDetails) {
        this.swimDetails = new ArrayList<>(swimDetails);
    }

    public String getUserId() {
        return userId;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }

    public int getActiveTime() {
        return activeTime;
    }

    /** The day's step slots, "offset,interval,steps,calories,distance;" each. */
    public String getSportDetail() {
        return sportDetail;
    }

    public int getCurrentHeartRate() {
        return currentHeartRate;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public int getRestingHeartRate() {
        return restingHeartRate;
    }

    public int getPeakZone() {
        return peakZone;
    }

    public int getAerobicZone() {
        return aerobicZone;
    }

    public int getFatBurnZone() {
        return fatBurnZone;
    }

    /** The heart rates, "offset,rate;" each. */
    public String getHeartDetail() {
        return heartDetail;
    }

    public long getSleepStart() {
        return sleepStart;
    }

    public long getSleepEnd() {
        return sleepEnd;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getAwakeSleep() {
        return awakeSleep;
    }

    /** The sleep segments, "end offset,mode;" each. */
    public String getSleepDetail() {
        return sleepDetail;
    }
}
