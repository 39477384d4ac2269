/*
 * Holds one body-composition measurement as a plain bean that Gson maps to and from JSON. The
 * SerializedName annotations give the JSON keys, so the server's "id" fills serverId and
 * "local_created_at" fills measureDate. userId has no annotation and so uses its field name under
 * Gson's default naming. Every value is a boxed type, so a key absent from the JSON leaves the
 * field null rather than zero.
 */
package app.scale.core.domain.measure;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MeasuredData {

    @SerializedName("id")
    private Long serverId;

    /**
     * Gson turns this key into a Date using whatever date format its Gson instance is configured
     * with.
     */
    @SerializedName("local_created_at")
    private Date measureDate;

    private Long userId;

    @SerializedName("weight")
    private Float weight;

    //脂肪率
    @SerializedName("bodyfat")
    private Float bodyfat;
    @SerializedName("water")
    private Float water;

    @SerializedName("bmr")
    private Float bmr;
    @SerializedName("muscle")
    private Float muscle;
    @SerializedName("bone")
    private Float bone;
    @SerializedName("bmi")
    private Float bmi;
    /**
     * Unlike the other metrics this one is a whole number, so it is an Integer rather than a
     * Float.
     */
    @SerializedName("resistance")
    private Integer resistance;

    //region get set

    public Float getBmi() {
        return bmi;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWater(Float water) {
        this.water = water;
    }

    public void setBmr(Float bmr) {
        this.bmr = bmr;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getBmr() {
        return bmr;
    }

    public Float getBone() {
        return bone;
    }

    public Float getBodyfat() {
        return bodyfat;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public Float getMuscle() {
        return muscle;
    }

    public Integer getResistance() {
        return resistance;
    }

    public Long getServerId() {
        return serverId;
    }

    public Float getWater() {
        return water;
    }

    public Long getUserId() {
        return userId;
    }

    public Float getWeight() {
        return weight;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public void setBodyfat(Float bodyfat) {
        this.bodyfat = bodyfat;
    }

    public void setBone(Float bone) {
        this.bone = bone;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public void setMuscle(Float muscle) {
        this.muscle = muscle;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    //endregion


    public MeasuredData(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Seven Float parameters in a row, weight through bmi, mean swapped arguments still compile
     * but store values in the wrong fields.
     */
    public MeasuredData(Long serverId, Date measureDate, Long userId, Float weight, Float bodyfat,
                        Float water, Float bmr, Float muscle, Float bone, Float bmi, Integer resistance) {
        this.serverId = serverId;
        this.measureDate = measureDate;
        this.userId = userId;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.water = water;
        this.bmr = bmr;
        this.muscle = muscle;
        this.bone = bone;
        this.bmi = bmi;
        this.resistance = resistance;
    }

    /**
     * Gson can use this no-argument constructor when it builds instances from JSON.
     */
    public MeasuredData() {
    }


}
