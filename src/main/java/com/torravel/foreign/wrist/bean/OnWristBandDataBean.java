/*
 * Holds one set of wristband readings for a user and a day timestamp: distance, calories, steps,
 * sleep times and phases, heart rates, exercise counters, and three free-form record strings. Gson
 * fills the private fields by reflection, matching each snake_case JSON key given in
 * @SerializedName, so the Java field and accessor names can change without changing the wire
 * format. A key missing from the JSON leaves its field at 0, or null for the String fields.
 * toString prints every field for logging.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

public class OnWristBandDataBean {
    /**
     * Declared int here, while WristbandsBean maps the same id key to long, so a JSON id above
     * 2,147,483,647 cannot be read into this field and Gson fails the whole parse.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("b_user_id")
    private long bUserId;
    @SerializedName("day_time_stamp")
    private long dayTimeStamp;
    /**
     * Kept as text and never parsed here. WristbandsBean maps the same created_at key to a long,
     * so copying between the two types needs an explicit conversion.
     */
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Integer here but double in WristbandsBean. When Gson reads an int, a JSON value of 3.0
     * becomes 3, but 1.5 makes it throw.
     */
    @SerializedName("distance")
    private int distance;
    @SerializedName("burn_calories")
    private int burnCalories;
    @SerializedName("walk_step")
    private int walkStep;
    /**
     * Opaque string. Nothing in this type parses or checks its contents; the same holds for
     * sleepRecord and heartRateRecord.
     */
    @SerializedName("sport_record")
    private String  sportRecord;
    /**
     * Sleep start and end are int here but long in WristbandsBean under the same keys, so values
     * past int range parse there and fail here.
     */
    @SerializedName("sleep_start_time")
    private int sleepStartTime;
    @SerializedName("sleep_end_time")
    private int sleepEndTime;
    @SerializedName("deep_sleep_time")
    private int deepSleepTime;
    @SerializedName("light_sleep_time")
    private int lightSleepTime;
    @SerializedName("conscious_sleep_time")
    private int consciousSleepTime;
    @SerializedName("sleep_record")
    private  String sleepRecord;
    @SerializedName("current_heart_rate")
    private int currentHeartRate;
    @SerializedName("average_heart_rate")
    private int averageHeartRate;
    @SerializedName("rest_heart_rate")
    private int restHeartRate;
    @SerializedName("heart_rate_record")
    private  String heartRateRecord;
    @SerializedName("total_active_time")
    private int totalActiveTime;
    @SerializedName("peak_exercise")
    private int peakExercise;
    @SerializedName("cardiopul_monary_exercise")
    private int cardiopulMonaryExercise;
    @SerializedName("fat_exercise")
    private int fatExercise;


    /**
     * Setters store their argument unchanged, with no range or null checks; a negative step count
     * or heart rate is kept as given. Gson parsing does not call them.
     */
    public void setRestHeartRate(int restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public void setDayTimeStamp(long dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFatExercise(int fatExercise) {
        this.fatExercise = fatExercise;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHeartRateRecord(String heartRateRecord) {
        this.heartRateRecord = heartRateRecord;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public void setPeakExercise(int peakExercise) {
        this.peakExercise = peakExercise;
    }

    public void setSleepEndTime(int sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepRecord(String sleepRecord) {
        this.sleepRecord = sleepRecord;
    }

    public void setSleepStartTime(int sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public void setSportRecord(String sportRecord) {
        this.sportRecord = sportRecord;
    }

    public void setWalkStep(int walkStep) {
        this.walkStep = walkStep;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public String getSportRecord() {
        return sportRecord;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public int getId() {
        return id;
    }

    public int getWalkStep() {
        return walkStep;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setBurnCalories(int burnCalories) {
        this.burnCalories = burnCalories;
    }

    public void setConsciousSleepTime(int consciousSleepTime) {
        this.consciousSleepTime = consciousSleepTime;
    }

    /**
     * The accessors are spelled BUserId. JavaBeans introspection keeps a name whose first two
     * letters are capitals as is, so it would expose this as property BUserId, not bUserId.
     */
    public void setBUserId(long bUserId) {
        this.bUserId = bUserId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentHeartRate(int currentHeartRate) {
        this.currentHeartRate = currentHeartRate;
    }

    public long getBUserId() {
        return bUserId;
    }

    public int getCardiopulMonaryExercise() {
        return cardiopulMonaryExercise;
    }

    public int getBurnCalories() {
        return burnCalories;
    }

    public int getConsciousSleepTime() {
        return consciousSleepTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCurrentHeartRate() {
        return currentHeartRate;
    }

    public long getDayTimeStamp() {
        return dayTimeStamp;
    }

    public int getDistance() {
        return distance;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public int getFatExercise() {
        return fatExercise;
    }

    public String getHeartRateRecord() {
        return heartRateRecord;
    }

    public int getLightSleepTime() {
        return lightSleepTime;
    }

    public int getPeakExercise() {
        return peakExercise;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }

    public int getSleepEndTime() {
        return sleepEndTime;
    }

    public String getSleepRecord() {
        return sleepRecord;
    }

    public int getSleepStartTime() {
        return sleepStartTime;
    }

    public void setCardiopulMonaryExercise(int cardiopulMonaryExercise) {
        this.cardiopulMonaryExercise = cardiopulMonaryExercise;
    }



    @Override
    public String toString() {
        // String fields are wrapped in single quotes and print as 'null' when unset, for example
        // sportRecord='null', while numbers print bare. Fields appear in declaration order.
        return "OnWristBandDataBean{" +
                "id=" + id +
                ", bUserId=" + bUserId +
                ", dayTimeStamp=" + dayTimeStamp +
                ", createdAt='" + createdAt + '\'' +
                ", distance=" + distance +
                ", burnCalories=" + burnCalories +
                ", walkStep=" + walkStep +
                ", sportRecord='" + sportRecord + '\'' +
                ", sleepStartTime=" + sleepStartTime +
                ", sleepEndTime=" + sleepEndTime +
                ", deepSleepTime=" + deepSleepTime +
                ", lightSleepTime=" + lightSleepTime +
                ", consciousSleepTime=" + consciousSleepTime +
                ", sleepRecord='" + sleepRecord + '\'' +
                ", currentHeartRate=" + currentHeartRate +
                ", averageHeartRate=" + averageHeartRate +
                ", restHeartRate=" + restHeartRate +
                ", heartRateRecord='" + heartRateRecord + '\'' +
                ", totalActiveTime=" + totalActiveTime +
                ", peakExercise=" + peakExercise +
                ", cardiopulMonaryExercise=" + cardiopulMonaryExercise +
                ", fatExercise=" + fatExercise +
                '}';
    }
}
