/*
 * Defines the JSON shape of a wristband data upload for Gson. The outer object carries a list of
 * Long ids under ids_ary and a list of WristbandsBean records under wristbands. Each record maps
 * its Java fields to snake_case keys through @SerializedName. Gson reads and writes the fields
 * directly by reflection, so the annotations, not the getter and setter names, decide the wire
 * format. The outer bean only stores the two lists; it does not copy them, check them or match
 * them against each other.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类描述：上传数据格式（获取到的数据包装，便于上传）
 */

public class OnWristDataUploadBean {

    /**
     * Renaming the Java field leaves the JSON key ids_ary unchanged, while editing the annotation
     * string changes the key.
     */
    @SerializedName("ids_ary")
    private List<Long> idsAry;
    @SerializedName("wristbands")
    private List<WristbandsBean> wristbands;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean.
     */
    public List<Long> getIdsAry() {
        return idsAry;
    }

    public List<WristbandsBean> getWristbands() {
        return wristbands;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up in this
     * bean and in whatever is serialised.
     */
    public void setWristbands(final List<WristbandsBean> wristbands) {
        this.wristbands = wristbands;
    }

    public void setIdsAry(final List<Long> idsAry) {
        this.idsAry = idsAry;
    }

    /**
     * Prints wristbands before idsAry, the reverse of the field order.
     */
    @Override
    public String toString() {
        return "OnWristDataUploadBean{" +
                "wristbands=" + wristbands +
                ", idsAry=" + idsAry +
                '}';
    }

    /**
     * Static, so instances need no enclosing OnWristDataUploadBean. It has only the implicit
     * no-argument constructor, and any key absent from incoming JSON leaves its field at 0, 0.0 or
     * null.
     */
    public static class WristbandsBean {

        /**
         * The Java name wristbandId travels on the wire as id, and toString also labels it id.
         */
        @SerializedName("id")
        private int wristbandId;
        /**
         * The accessors for this field are getBUserId and setBUserId, with a capital B.
         */
        @SerializedName("b_user_id")
        private int bUserId;

        /**
         * dayTimeStamp, createdAt and updatedAt are long, while every other numeric field except
         * distance is int. Values past the int range fit only in these three fields.
         */
        @SerializedName("day_time_stamp")
        private long dayTimeStamp;
        /**
         * The only floating-point field. Gson writes it with a decimal point, so a whole value
         * such as 3 goes out as 3.0.
         */
        @SerializedName("distance")
        private double distance;
        @SerializedName("walk_step")
        private int walkStep;
        @SerializedName("burn_calories")
        private int burnCalories;
        /**
         * sportRecord, sleepRecord and heartRateRecord are opaque Strings here, and nothing in
         * this class builds or parses their content. With Gson's default settings, a null String
         * is left out of the output rather than written as null.
         */
        @SerializedName("sport_record")
        private String sportRecord;
        /**
         * Primitive fields can never be null, so an unset int is serialised as 0 and the receiver
         * cannot tell it apart from a real zero.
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
        private String sleepRecord;
        @SerializedName("current_heart_rate")
        private int currentHeartRate;
        @SerializedName("average_heart_rate")
        private int averageHeartRate;
        @SerializedName("rest_heart_rate")
        private int restHeartRate;
        @SerializedName("heart_rate_record")
        private String heartRateRecord;
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("updated_at")
        private long updatedAt;
        @SerializedName("total_active_time")
        private int totalActiveTime;
        @SerializedName("peak_exercise")
        private int peakExercise;
        /**
         * This key string is exactly what goes on the wire, and changing its spelling changes the
         * key the receiver sees.
         */
        @SerializedName("cardiopul_monary_exercise")
        private int cardiopulMonaryExercise;
        @SerializedName("fat_exercise")
        private int fatExercise;

        /**
         * Setters and getters are interleaved rather than paired. Each one simply assigns or
         * returns its field with no range check, so negative values pass straight through to the
         * JSON.
         */
        public void setPeakExercise(final int peakExercise) {
            this.peakExercise = peakExercise;
        }

        public void setCurrentHeartRate(final int currentHeartRate) {
            this.currentHeartRate = currentHeartRate;
        }

        public void setDayTimeStamp(final long dayTimeStamp) {
            this.dayTimeStamp = dayTimeStamp;
        }

        public void setDeepSleepTime(final int deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }

        public void setDistance(final double distance) {
            this.distance = distance;
        }

        public void setHeartRateRecord(final String heartRateRecord) {
            this.heartRateRecord = heartRateRecord;
        }

        public void setFatExercise(final int fatExercise) {
            this.fatExercise = fatExercise;
        }

        public void setWristbandId(final int id) {
            this.wristbandId = id;
        }

        public void setLightSleepTime(final int lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
        }

        public void setRestHeartRate(final int restHeartRate) {
            this.restHeartRate = restHeartRate;
        }

        public void setSleepEndTime(final int sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public void setSleepRecord(final String sleepRecord) {
            this.sleepRecord = sleepRecord;
        }

        public void setSportRecord(final String sportRecord) {
            this.sportRecord = sportRecord;
        }

        public void setSleepStartTime(final int sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public void setTotalActiveTime(final int totalActiveTime) {
            this.totalActiveTime = totalActiveTime;
        }

        public void setUpdatedAt(final long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setWalkStep(final int walkStep) {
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

        public int getWristbandId() {
            return wristbandId;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public int getWalkStep() {
            return walkStep;
        }

        public void setBUserId(final int bUserId) {
            this.bUserId = bUserId;
        }

        public void setCardiopulMonaryExercise(final int cardiopulMonaryExercise) {
            this.cardiopulMonaryExercise = cardiopulMonaryExercise;
        }

        public void setAverageHeartRate(final int averageHeartRate) {
            this.averageHeartRate = averageHeartRate;
        }

        public void setConsciousSleepTime(final int consciousSleepTime) {
            this.consciousSleepTime = consciousSleepTime;
        }

        public void setCreatedAt(final long createdAt) {
            this.createdAt = createdAt;
        }

        public int getBUserId() {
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

        public int getSleepEndTime() {
            return sleepEndTime;
        }

        public String getSleepRecord() {
            return sleepRecord;
        }

        public int getSleepStartTime() {
            return sleepStartTime;
        }

        public void setBurnCalories(final int burnCalories) {
            this.burnCalories = burnCalories;
        }

        /**
         * Quotes sleepRecord and heartRateRecord but prints sportRecord bare, and a null String
         * appears as null.
         */
        @Override
        public String toString() {
            return "WristbandsBean{" +
                    "id=" + wristbandId +
                    ", bUserId=" + bUserId +
                    ", dayTimeStamp=" + dayTimeStamp +
                    ", distance=" + distance +
                    ", walkStep=" + walkStep +
                    ", burnCalories=" + burnCalories +
                    ", sportRecord=" + sportRecord +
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
