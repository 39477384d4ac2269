/*
 * Models a JSON payload that pairs one timestamp with an array of wristband entries. Gson builds
 * the outer object, then the list, then one WristbandsBean per array element, assigning fields
 * directly through their @SerializedName keys rather than through the setters. WristbandsBean
 * carries every key of OnWristBandDataBean plus updated_at. Several of those keys have different
 * Java types in the two classes (long id and sleep times, double distance, numeric created_at), so
 * converting between them needs per-field handling. The outer toString nests each entry's toString
 * inside the list output.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnWristBandListBean {
    /**
     * Top-level timestamp of the whole payload, separate from each entry's day_time_stamp,
     * created_at and updated_at. It is 0 when the key is absent.
     */
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Null, not an empty list, when the JSON lacks the wristbands key or sets it to null; an empty
     * JSON array yields an empty list. Callers must null-check before iterating. The getter
     * returns this same list object, so changes made through it alter this bean.
     */
    @SerializedName("wristbands")
    private List<WristbandsBean> wristbands;

    public long getTimestamp() {
        return timestamp;
    }

    public List<WristbandsBean> getWristbands() {
        return wristbands;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show through
     * getWristbands.
     */
    public void setWristbands(List<WristbandsBean> wristbands) {
        this.wristbands = wristbands;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Uses List.toString, which prints each entry's own toString inside brackets, e.g.
        // wristbands=[WristbandsBean{id=1, ...}]. A null list prints wristbands=null.
        return "OnWristBandListBean{" +
                "timestamp=" + timestamp +
                ", wristbands=" + wristbands +
                '}';
    }

    /**
     * One element of the wristbands array. It is static nested, so Gson can create entries without
     * an enclosing OnWristBandListBean instance.
     */
    public static class WristbandsBean {
        /**
         * long, so ids past int range parse here, unlike the int id in OnWristBandDataBean.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("b_user_id")
        private long bUserId;
        @SerializedName("day_time_stamp")
        private long dayTimeStamp;
        /**
         * double, so fractional values such as 1.5 parse. toString prints whole values with a
         * decimal point, e.g. distance=3.0.
         */
        @SerializedName("distance")
        private double distance;
        @SerializedName("walk_step")
        private int walkStep;
        @SerializedName("burn_calories")
        private int burnCalories;
        @SerializedName("sport_record")
        private String sportRecord;
        /**
         * Sleep start and end are long, while the sleep durations below are int. No code here
         * checks that the end is not earlier than the start.
         */
        @SerializedName("sleep_start_time")
        private long sleepStartTime;
        @SerializedName("sleep_end_time")
        private long sleepEndTime;
        @SerializedName("deep_sleep_time")
        private int deepSleepTime;
        @SerializedName("light_sleep_time")
        private int lightSleepTime;
        @SerializedName("conscious_sleep_time")
        private int consciousSleepTime;
        @SerializedName("sleep_record")
        private String sleepRecord;
        @SerializedName("rest_heart_rate")
        private int restHeartRate;
        @SerializedName("heart_rate_record")
        private String heartRateRecord;
        /**
         * A number here, printed without quotes, whereas OnWristBandDataBean keeps the same key as
         * a String. updated_at has no counterpart in that class.
         */
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("updated_at")
        private long updatedAt;
        @SerializedName("total_active_time")
        private int totalActiveTime;
        @SerializedName("peak_exercise")
        private int peakExercise;
        @SerializedName("cardiopul_monary_exercise")
        private int cardiopulMonaryExercise;
        @SerializedName("fat_exercise")
        private int fatExercise;
        @SerializedName("average_heart_rate")
        private int averageHeartRate;
        @SerializedName("current_heart_rate")
        private int currentHeartRate;

        /**
         * Setters write fields as given, with no validation. Gson does not call them during
         * parsing, so logic added here would not run for deserialized entries.
         */
        public void setPeakExercise(int peakExercise) {
            this.peakExercise = peakExercise;
        }

        public void setCurrentHeartRate(int currentHeartRate) {
            this.currentHeartRate = currentHeartRate;
        }

        public void setDayTimeStamp(long dayTimeStamp) {
            this.dayTimeStamp = dayTimeStamp;
        }

        public void setDeepSleepTime(int deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setHeartRateRecord(String heartRateRecord) {
            this.heartRateRecord = heartRateRecord;
        }

        public void setFatExercise(int fatExercise) {
            this.fatExercise = fatExercise;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLightSleepTime(int lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
        }

        public void setRestHeartRate(int restHeartRate) {
            this.restHeartRate = restHeartRate;
        }

        public void setSleepEndTime(long sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public void setSleepRecord(String sleepRecord) {
            this.sleepRecord = sleepRecord;
        }

        public void setSportRecord(String sportRecord) {
            this.sportRecord = sportRecord;
        }

        public void setSleepStartTime(long sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public void setTotalActiveTime(int totalActiveTime) {
            this.totalActiveTime = totalActiveTime;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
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

        public long getId() {
            return id;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public int getWalkStep() {
            return walkStep;
        }

        public void setBUserId(long bUserId) {
            this.bUserId = bUserId;
        }

        public void setCardiopulMonaryExercise(int cardiopulMonaryExercise) {
            this.cardiopulMonaryExercise = cardiopulMonaryExercise;
        }

        public void setAverageHeartRate(int averageHeartRate) {
            this.averageHeartRate = averageHeartRate;
        }

        public void setConsciousSleepTime(int consciousSleepTime) {
            this.consciousSleepTime = consciousSleepTime;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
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

        public long getCreatedAt() {
            return createdAt;
        }

        public int getCurrentHeartRate() {
            return currentHeartRate;
        }

        public long getDayTimeStamp() {
            return dayTimeStamp;
        }

        public double getDistance() {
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

        public long getSleepEndTime() {
            return sleepEndTime;
        }

        public String getSleepRecord() {
            return sleepRecord;
        }

        public long getSleepStartTime() {
            return sleepStartTime;
        }

        public void setBurnCalories(int burnCalories) {
            this.burnCalories = burnCalories;
        }

        @Override
        public String toString() {
            // Numeric createdAt and updatedAt print unquoted, and the three record strings print
            // quoted, as 'null' when unset. This order differs from declaration order:
            // currentHeartRate and averageHeartRate come right after sleepRecord.
            return "WristbandsBean{" +
                    "id=" + id +
                    ", bUserId=" + bUserId +
                    ", dayTimeStamp=" + dayTimeStamp +
                    ", distance=" + distance +
                    ", walkStep=" + walkStep +
                    ", burnCalories=" + burnCalories +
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
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    ", totalActiveTime=" + totalActiveTime +
                    ", peakExercise=" + peakExercise +
                    ", cardiopulMonaryExercise=" + cardiopulMonaryExercise +
                    ", fatExercise=" + fatExercise +
                    '}';
        }
    }
}
