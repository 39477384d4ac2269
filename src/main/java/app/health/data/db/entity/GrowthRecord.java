/*
 * Holds one measurement record as a mutable bean that Gson maps to and from JSON through each
 * field's SerializedName key. A record carries an owner id, two Long times, a picture string, a
 * mac string, three float readings and two Integer codes. Nothing is computed or validated, so
 * values pass through unchanged.
 */
package app.health.data.db.entity;

import com.google.gson.annotations.SerializedName;

public class GrowthRecord {

    @SerializedName("")
    private Long id;

    @SerializedName("growth_record_id")
    private Long growthRecordId;
    @SerializedName("user_id")
    private Long userId;
    /**
     * timestamp and recordTimestamp are separate Long fields, and each setter writes only its own,
     * so updating one never changes the other.
     */
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("record_timestamp")
    private Long recordTimestamp;
    @SerializedName("picture")
    private String picture;
    /**
     * weight, height and headline are primitive floats, so an absent JSON key leaves 0.0 rather
     * than null, and a real reading of zero cannot be told apart from a missing one.
     */
    @SerializedName("weight")
    private float weight;
    @SerializedName("height")
    private float height;
    @SerializedName("headline")
    private float headline;
    @SerializedName("mac")
    private String mac;
    /**
     * Unlike its neighbours, this field has no SerializedName, so Gson keys it by its own field
     * name under whatever naming policy the Gson instance uses.
     */
    private Integer onlineType;
    @SerializedName("state")
    private Integer state;



    /**
     * Gson can build instances through this no-argument constructor; boxed fields start null and
     * the three floats start at 0.
     */
    public GrowthRecord() {
    }

    public float getHeadline() {
        return this.headline;
    }

    public Long getId() {
        return this.id;
    }

    public float getHeight() {
        return this.height;
    }

    public String getMac() {
        return this.mac;
    }

    public Integer getOnlineType() {
        return this.onlineType;
    }

    public String getPicture() {
        return this.picture;
    }

    public Long getRecordTimestamp() {
        return this.recordTimestamp;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Integer getState() {
        return this.state;
    }

    public Long getUserId() {
        return this.userId;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setHeadline(float headline) {
        this.headline = headline;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOnlineType(Integer online_type) {
        this.onlineType = online_type;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Sets only id; the three floats stay 0 and every other field stays null.
     */
    public GrowthRecord(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional, in field order. The three float readings, or the five Long ids and
     * times, can be swapped without a compile error. A caller passing a null Float into a float
     * parameter gets a NullPointerException when the value is unboxed.
     */
    public GrowthRecord(Long id, Long growthRecordId, Long userId, Long timestamp,
                        Long recordTimestamp, String picture, float weight, float height, float headline,
                        String mac, Integer onlineType, Integer state) {
        this.id = id;
        this.growthRecordId = growthRecordId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.recordTimestamp = recordTimestamp;
        this.picture = picture;
        this.weight = weight;
        this.height = height;
        this.headline = headline;
        this.mac = mac;
        this.onlineType = onlineType;
        this.state = state;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }


    public Long getGrowthRecordId() {
        return this.growthRecordId;
    }


    public void setRecordTimestamp(Long record_timestamp) {
        this.recordTimestamp = record_timestamp;
    }


    public void setState(Integer state) {
        this.state = state;
    }


    public void setGrowthRecordId(Long growth_record_id) {
        this.growthRecordId = growth_record_id;
    }


    public void setUserId(Long userId) {
        this.userId = userId;
    }


}
