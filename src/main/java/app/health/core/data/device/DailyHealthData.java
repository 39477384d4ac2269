/*
 * Holds one day's health summary for a user as a mutable bean that Gson can fill from, or write
 * to, JSON: each annotated field is bound to a snake_case key, and id, having no annotation, binds
 * to the key "id". Every field is a boxed type, so any value the JSON omits stays null rather than
 * zero. Objects are built empty, with only an id, or through the full constructor. They are then
 * read and changed through plain getters and setters that do no checking or conversion.
 */
package app.health.core.data.device;

import com.google.gson.annotations.SerializedName;

public class DailyHealthData {
    /**
     * Gson reads and writes these fields directly by reflection, so each JSON key comes from the
     * annotation and not from the getter or setter names. Renaming a field is harmless to the wire
     * format, but changing an annotation string changes which key it binds to.
     */
    @SerializedName("average_heart_rate")
    private Integer averageHeartRate;
    @SerializedName("b_user_id")
    private Long bUserId;
    @SerializedName("burn_calories")
    private Integer burnCalories;
    /**
     * The key splits the word as "cardiopul_monary_exercise", and the field and accessors keep
     * that spelling; incoming JSON has to use this exact key for the value to bind.
     */
    @SerializedName("cardiopul_monary_exercise")
    private Integer cardiopulMonaryExercise;
    @SerializedName("conscious_sleep_time")
    private Integer consciousSleepTime;
    @SerializedName("created_at")
    private Long createdAt;
    @SerializedName("current_heart_rate")
    private Integer currentHeartRate;
    @SerializedName("day_time_stamp")
    private Long dayTimeStamp;
    @SerializedName("deep_sleep_time")
    private Integer deepSleepTime;
    /**
     * distance is the only Double; every other numeric field is an Integer or a Long.
     */
    @SerializedName("distance")
    private Double distance;
    @SerializedName("fat_exercise")
    private Integer fatExercise;
    /**
     * The three record fields (heart rate, sleep, sport) are kept as raw Strings, and this class
     * neither parses nor validates their contents.
     */
    @SerializedName("heart_rate_record")
    private String heartRateRecord;
    /**
     * serverRowId is held as a separate Long beside id; nothing here ties the two together, so
     * setting one never updates the other.
     */
    private Long id;
    @SerializedName("light_sleep_time")
    private Integer lightSleepTime;
    @SerializedName("peak_exercise")
    private Integer peakExercise;
    @SerializedName("rest_heart_rate")
    private Integer restHeartRate;
    @SerializedName("server_row_id")
    private Long serverRowId;
    @SerializedName("sleep_end_time")
    private Long sleepEndTime;
    @SerializedName("sleep_record")
    private String sleepRecord;
    @SerializedName("sleep_start_time")
    private Long sleepStartTime;
    @SerializedName("sport_record")
    private String sportRecord;
    @SerializedName("total_active_time")
    private Integer totalActiveTime;
    @SerializedName("updated_at")
    private Long updatedAt;
    @SerializedName("walk_step")
    private Integer walkStep;

    /**
     * Leaves every field null; Gson can create the object through this no-argument constructor
     * before it fills the fields.
     */
    public DailyHealthData() {
    }

    /**
     * Parameters arrive in a different order from the field declarations (id, serverRowId,
     * bUserId, dayTimeStamp, ...). Because many neighbours share a type, a swapped argument
     * compiles silently. For example, with deep sleep 90 and light sleep 200, passing (200, 90)
     * stores 200 in deepSleepTime with no error.
     */
    public DailyHealthData(Long id, Long serverRowId, Long bUserId, Long dayTimeStamp, Long createdAt, Long updatedAt, Double distance, Integer burnCalories, Integer walkStep, String sportRecord, Long sleepStartTime, Long sleepEndTime, Integer deepSleepTime, Integer lightSleepTime, Integer consciousSleepTime, String sleepRecord, Integer currentHeartRate, Integer averageHeartRate, Integer restHeartRate, String heartRateRecord, Integer totalActiveTime, Integer peakExercise, Integer cardiopulMonaryExercise, Integer fatExercise) {
        this.id = id;
        this.serverRowId = serverRowId;
        this.bUserId = bUserId;
        this.dayTimeStamp = dayTimeStamp;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.distance = distance;
        this.burnCalories = burnCalories;
        this.walkStep = walkStep;
        this.sportRecord = sportRecord;
        this.sleepStartTime = sleepStartTime;
        this.sleepEndTime = sleepEndTime;
        this.deepSleepTime = deepSleepTime;
        this.lightSleepTime = lightSleepTime;
        this.consciousSleepTime = consciousSleepTime;
        this.sleepRecord = sleepRecord;
        this.currentHeartRate = currentHeartRate;
        this.averageHeartRate = averageHeartRate;
        this.restHeartRate = restHeartRate;
        this.heartRateRecord = heartRateRecord;
        this.totalActiveTime = totalActiveTime;
        this.peakExercise = peakExercise;
        this.cardiopulMonaryExercise = cardiopulMonaryExercise;
        this.fatExercise = fatExercise;
    }

    /**
     * Getters return the boxed value as stored, so a field that was never set yields null.
     * Unboxing it, as in int avg = getAverageHeartRate(), then throws NullPointerException.
     */
    public Integer getAverageHeartRate() {
        return this.averageHeartRate;
    }

    public Long getBUserId() {
        return this.bUserId;
    }

    public Integer getBurnCalories() {
        return this.burnCalories;
    }

    public Integer getCardiopulMonaryExercise() {
        return this.cardiopulMonaryExercise;
    }

    public Integer getConsciousSleepTime() {
        return this.consciousSleepTime;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public Integer getCurrentHeartRate() {
        return this.currentHeartRate;
    }

    public Long getDayTimeStamp() {
        return this.dayTimeStamp;
    }

    public Integer getDeepSleepTime() {
        return this.deepSleepTime;
    }

    public Double getDistance() {
        return this.distance;
    }

    public Integer getFatExercise() {
        return this.fatExercise;
    }

    public String getHeartRateRecord() {
        return this.heartRateRecord;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getLightSleepTime() {
        return this.lightSleepTime;
    }

    public Integer getPeakExercise() {
        return this.peakExercise;
    }

    public Integer getRestHeartRate() {
        return this.restHeartRate;
    }

    public Long getServerRowId() {
        return this.serverRowId;
    }

    public Long getSleepEndTime() {
        return this.sleepEndTime;
    }

    public String getSleepRecord() {
        return this.sleepRecord;
    }

    public Long getSleepStartTime() {
        return this.sleepStartTime;
    }

    public String getSportRecord() {
        return this.sportRecord;
    }

    public Integer getTotalActiveTime() {
        return this.totalActiveTime;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public Integer getWalkStep() {
        return this.walkStep;
    }

    public void setAverageHeartRate(Integer averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    /**
     * The setter is named setB_user_id while the getter is getBUserId. Both act on the same
     * bUserId field, and Gson ignores both names when mapping JSON.
     */
    public void setB_user_id(Long bUserId) {
        this.bUserId = bUserId;
    }

    public void setBurnCalories(Integer burnCalories) {
        this.burnCalories = burnCalories;
    }

    public void setCardiopulMonaryExercise(Integer cardiopulMonaryExercise) {
        this.cardiopulMonaryExercise = cardiopulMonaryExercise;
    }

    public void setConsciousSleepTime(Integer consciousSleepTime) {
        this.consciousSleepTime = consciousSleepTime;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentHeartRate(Integer currentHeartRate) {
        this.currentHeartRate = currentHeartRate;
    }

    public void setDayTimeStamp(Long dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
    }

    public void setDeepSleepTime(Integer deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setFatExercise(Integer fatExercise) {
        this.fatExercise = fatExercise;
    }

    public void setHeartRateRecord(String heartRateRecord) {
        this.heartRateRecord = heartRateRecord;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLightSleepTime(Integer lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public void setPeakExercise(Integer peakExercise) {
        this.peakExercise = peakExercise;
    }

    public void setRestHeartRate(Integer restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public void setServerRowId(Long serverRowId) {
        this.serverRowId = serverRowId;
    }

    public void setSleepEndTime(Long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepRecord(String sleepRecord) {
        this.sleepRecord = sleepRecord;
    }

    public void setSleepStartTime(Long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setSportRecord(String sportRecord) {
        this.sportRecord = sportRecord;
    }

    public void setTotalActiveTime(Integer totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWalkStep(Integer walkStep) {
        this.walkStep = walkStep;
    }

    /**
     * Sets only id and leaves every other field null, like the no-argument form apart from the
     * key.
     */
    public DailyHealthData(Long id) {
        this.id = id;
    }
}
