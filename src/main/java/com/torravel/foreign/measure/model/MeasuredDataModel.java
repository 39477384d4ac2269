/*
 * Holds one body-scale measurement as a mutable set of boxed fields. Gson maps these fields to
 * JSON keys through @SerializedName, and Android passes the object between components as a
 * Parcelable by writing that same JSON into the parcel. A measurement is filled in one of three
 * ways: positionally through the all-fields constructor, field by field through setters, or from a
 * scale reading plus a user profile through fillFromBean, which then hands the object to
 * IndicatorCalculator.fillComposition when a resistance was measured. calculateBmi and
 * calculateFatRate act only where the BMI or body fat is null or 0, so on a complete measurement
 * they change nothing. Readers choose between getters that return the boxed field as is, null
 * included, and getters or Value/Copy helpers that turn a missing value into 0 or an empty string.
 */
package com.torravel.foreign.measure.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import com.app.base.common.utils.date.DateUtils;

import app.core.data.repository.measure.MeasuredDataRepository;

/**
 * One scale measurement: Gson maps it to and from JSON, and MeasuredDataDao stores it as a row of
 * MEASURED_DATA (localId is the row id). Apart from the derived readings at the end it only holds
 * values: nothing is validated or kept consistent between fields. It does not override equals or
 * hashCode, so two instances with the same values are still unequal and hash apart. The getters
 * of the body-composition readings (body fat, water, muscle, ...) and of the scale type give 0 for
 * a value the measurement does not hold, as the indicators take them as plain numbers.
 */
public class MeasuredDataModel implements android.os.Parcelable {
    /**
     * A primitive int, unlike the boxed fields below, so it is 0 rather than null when the JSON
     * leaves "category" out or when either short constructor is used.
     */
    @SerializedName(value = "category")
    private int category;

    /**
     * The local row id; besides Gson, only setLocalId and the two constructors that take it set
     * this field.
     */
    @SerializedName(value = "")
    private Long localId;

    /**
     * The backend's id for this measurement, under the JSON key "id". It is kept apart from
     * localId, so the two ids are set and read independently.
     */
    @SerializedName("id")
    private Long serverId;

    /**
     * useDefaultResistance compares this with "MANUALINPUT"; fillFromBean never sets it.
     */
    @SerializedName(value = "scale_name")
    private String scaleName;

    @SerializedName(value = "internal_model")
    private String internalModel;

    /**
     * fillFromBean fills this from the user's serverId, so it holds the server-side user id;
     * getUserIdCopy turns null into 0.
     */
    @SerializedName(value = "b_user_id")
    private Long userId;

    /**
     * Boxed, so a missing weight stays null: getWeight passes that null on, while getRawWeight,
     * getMuscleMass and calculateBmi treat it as absent.
     */
    @SerializedName(value = "weight")
    private Float weight;

    /**
     * getEvaluationType and calculateFatRate both treat null and 0 alike as no body fat, and the
     * getter reads null as 0.
     */
    @SerializedName(value = "bodyfat")
    private Float bodyfat;

    @SerializedName(value = "subfat")
    private Float subfat;

    @SerializedName(value = "visfat")
    private Integer visfat;

    @SerializedName(value = "water")
    private Float water;

    @SerializedName(value = "bmr")
    private Float bmr;

    @SerializedName(value = "bodyage")
    private Integer bodyage;

    /**
     * A percentage of the weight, since getMuscleMass multiplies the weight by this and divides by
     * 100.
     */
    @SerializedName(value = "muscle")
    private Float muscle;

    @SerializedName(value = "bmi")
    private Float bmi;

    @SerializedName(value = "bone")
    private Float bone;

    @SerializedName(value = "score")
    private Float score;

    @SerializedName(value = "gender")
    private Integer gender;

    @SerializedName(value = "birthday")
    private String birthday;

    /**
     * Whole centimetres, since calculateBmi divides it by 100 to get metres; stature holds the
     * decimal height separately.
     */
    @SerializedName(value = "height")
    private Integer height;

    /**
     * Read from the JSON key "category_type" and independent of the primitive category field
     * above.
     */
    @SerializedName(value = "category_type")
    private Integer userType;

    @SerializedName(value = "waistline")
    private Integer waistline;

    @SerializedName(value = "hip")
    private Integer hip;

    /**
     * Copied from the scale data by fillFromBean and returned unchanged by getDeviceId.
     */
    @SerializedName(value = "mac")
    private String mac;

    /**
     * The main resistance, which fillFromBean fills from the scale's 50 reading. isAutoEvaluated,
     * calculateFatRate and fillFromBean each take a value above 0 here as a measured resistance.
     */
    @SerializedName(value = "resistance")
    private Integer resistance;

    /**
     * Filled from the scale's 500 reading; getAdjustedResistance returns a stored measure's value
     * of this field, instead of resistance, when second is true.
     */
    @SerializedName(value = "sec_resistance")
    private Integer resistance500;

    @SerializedName(value = "protein")
    private Float protein;

    @SerializedName(value = "fat_free_weight")
    private Float ffm;

    @SerializedName(value = "sinew")
    private Float skeletalMuscle;

    @SerializedName(value = "body_shape")
    private Integer bodyShapeType;

    @SerializedName(value = "time_stamp")
    private Long timeStamp;

    /**
     * Kept as a string beside timeStamp; fillFromBean does not set it, so after filling it keeps
     * whatever it held before.
     */
    @SerializedName(value = "time_zone")
    private String timeZone;

    /**
     * fillFromBean stores the scale's true 50 reading here, beside resistance; in this class only
     * its getter reads it back.
     */
    @SerializedName(value = "actual_resistance")
    private Integer resistanceTrueValue;

    @SerializedName(value = "actual_sec_resistance")
    private Integer resistance500TrueValue;

    @SerializedName(value = "cardiac_index")
    private Float heartIndex;

    @SerializedName(value = "heart_rate")
    private Integer heartRate;

    @SerializedName(value = "scale_type")
    private Integer scaleType;

    @SerializedName(value = "data_type")
    private Integer dataType;

    /**
     * Mapped to the JSON key "sport_flag", so renaming the field does not change the wire format,
     * but editing the annotation does.
     */
    @SerializedName(value = "sport_flag")
    private Integer personType;

    /**
     * Copied from the scale data by fillFromBean.
     */
    @SerializedName(value = "method")
    private Integer method;

    private Integer onlineType;

    @SerializedName(value = "left_weight")
    private Float leftWeight;

    @SerializedName(value = "right_weight")
    private Float rightWeight;

    /**
     * fillFromBean copies this from the user's profile, not from the scale data.
     */
    @SerializedName(value = "weight_unit")
    private Integer weightUnit;

    /**
     * Per-segment body-fat values for arms, legs and trunk. fillFromBean never sets these; only
     * the setters, the all-fields constructor and Gson do.
     */
    @SerializedName(value = "bodyfat_left_arm")
    private Double bodyfatLeftArm;

    @SerializedName(value = "bodyfat_left_leg")
    private Double bodyfatLeftLeg;

    @SerializedName(value = "bodyfat_right_arm")
    private Double bodyfatRightArm;

    @SerializedName(value = "bodyfat_right_leg")
    private Double bodyfatRightLeg;

    @SerializedName(value = "bodyfat_trunk")
    private Double bodyfatTrunk;

    /**
     * Per-segment sinew values; like the segment body fat, they are filled only through the
     * setters, the all-fields constructor or Gson.
     */
    @SerializedName(value = "sinew_trunk")
    private Double sinewTrunk;

    @SerializedName(value = "sinew_left_arm")
    private Double sinewLeftArm;

    @SerializedName(value = "sinew_left_leg")
    private Double sinewLeftLeg;

    @SerializedName(value = "sinew_right_arm")
    private Double sinewRightArm;

    @SerializedName(value = "sinew_right_leg")
    private Double sinewRightLeg;

    /**
     * The ten resistance20/resistance100 fields hold the eight-electrode readings per limb and
     * trunk. fillFromBean writes them only when called with eight and the scale data reports
     * eight-electrode data; otherwise they keep whatever they held.
     */
    @SerializedName(value = "resistance20_left_arm")
    private Double resistance20LeftArm;

    @SerializedName(value = "resistance20_left_leg")
    private Double resistance20LeftLeg;

    @SerializedName(value = "resistance20_right_arm")
    private Double resistance20RightArm;

    @SerializedName(value = "resistance20_right_leg")
    private Double resistance20RightLeg;

    @SerializedName(value = "resistance20_trunk")
    private Double resistance20Trunk;

    @SerializedName(value = "resistance100_left_arm")
    private Double resistance100LeftArm;

    @SerializedName(value = "resistance100_left_leg")
    private Double resistance100LeftLeg;

    @SerializedName(value = "resistance100_right_arm")
    private Double resistance100RightArm;

    @SerializedName(value = "resistance100_right_leg")
    private Double resistance100RightLeg;

    @SerializedName(value = "resistance100_trunk")
    private Double resistance100Trunk;

    @SerializedName(value = "pregnant_flag")
    private Integer pregnantFlag;

    /**
     * Decimal height, separate from the whole-number height; getPreciseHeight turns null into 0.
     */
    @SerializedName(value = "stature")
    private Double stature;

    /**
     * Kept as one string; nothing in this class parses it.
     */
    @SerializedName(value = "origin_resistances")
    private String originResistances;

    /** 1 when the body fat of this measurement may go to Fitbit with its weight. */
    private Integer fatUpload;


    public Double getResistance20LeftArm() {
        return this.resistance20LeftArm;
    }

    public Integer getPregnantFlag() {
        return this.pregnantFlag;
    }

    /**
     * Null becomes 0f here, while the resistance and segment getters around it return null as is,
     * so callers must know which kind of getter they are using.
     */
    public Float getProtein() {
        return this.protein == null ? 0f : this.protein;
    }

    public Integer getResistance() {
        return this.resistance;
    }

    public Double getResistance100LeftArm() {
        return this.resistance100LeftArm;
    }

    public Double getResistance100RightArm() {
        return this.resistance100RightArm;
    }

    public Double getResistance100LeftLeg() {
        return this.resistance100LeftLeg;
    }

    public Double getResistance100RightLeg() {
        return this.resistance100RightLeg;
    }

    public Double getResistance100Trunk() {
        return this.resistance100Trunk;
    }

    public Double getResistance20LeftLeg() {
        return this.resistance20LeftLeg;
    }

    public Double getResistance20RightArm() {
        return this.resistance20RightArm;
    }

    public Double getResistance20RightLeg() {
        return this.resistance20RightLeg;
    }

    public Integer getResistance500() {
        return this.resistance500;
    }

    public Double getResistance20Trunk() {
        return this.resistance20Trunk;
    }

    public Integer getResistance500TrueValue() {
        return this.resistance500TrueValue;
    }

    public Integer getResistanceTrueValue() {
        return this.resistanceTrueValue;
    }

    /**
     * Returns null when no scale name is set, unlike getScaleNameCopy.
     */
    public String getScaleName() {
        return this.scaleName;
    }

    public Float getRightWeight() {
        return this.rightWeight;
    }

    /**
     * Null becomes 0, so a scale type of 0 cannot be told apart from one that was never set.
     */
    public Integer getScaleType() {
        return this.scaleType == null ? 0 : this.scaleType;
    }

    public Double getSinewRightArm() {
        return this.sinewRightArm;
    }

    /**
     * Null until the backend has assigned an id through Gson, setServerId or the all-fields
     * constructor.
     */
    public Long getServerId() {
        return this.serverId;
    }

    public Float getScore() {
        return this.score;
    }

    public Double getSinewLeftArm() {
        return this.sinewLeftArm;
    }

    public Double getSinewLeftLeg() {
        return this.sinewLeftLeg;
    }

    public Double getSinewTrunk() {
        return this.sinewTrunk;
    }

    public Double getSinewRightLeg() {
        return this.sinewRightLeg;
    }

    /**
     * Stored under the JSON key "sinew"; null reads as 0f.
     */
    public Float getSkeletalMuscle() {
        return this.skeletalMuscle == null ? 0f : this.skeletalMuscle;
    }

    public Float getSubfat() {
        return this.subfat == null ? 0f : this.subfat;
    }

    public Double getStature() {
        return this.stature;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * Returns null when unset; fillFromBean does not fill it.
     */
    public String getTimeZone() {
        return this.timeZone;
    }

    public void setBodyShapeType(Integer bodyShapeType) {
        this.bodyShapeType = bodyShapeType;
    }

    public Integer getWaistline() {
        return this.waistline;
    }

    public Integer getUserType() {
        return this.userType;
    }

    /**
     * Null becomes the Integer 0, not a float, because visfat is an Integer.
     */
    public Integer getVisfat() {
        return this.visfat == null ? 0 : this.visfat;
    }

    public Float getWater() {
        return this.water == null ? 0f : this.water;
    }

    /**
     * Unlike most reading getters, this returns null when no weight is set; getRawWeight is the
     * form that gives 0.
     */
    public Float getWeight() {
        return this.weight;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getWeightUnit() {
        return this.weightUnit;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public void setBmr(Float bmr) {
        this.bmr = bmr;
    }

    public void setBodyfatLeftLeg(Double bodyfat_left_leg) {
        this.bodyfatLeftLeg = bodyfat_left_leg;
    }

    public void setBodyfat(Float bodyfat) {
        this.bodyfat = bodyfat;
    }

    public void setBodyage(Integer bodyage) {
        this.bodyage = bodyage;
    }

    public void setBodyfatLeftArm(Double bodyfat_left_arm) {
        this.bodyfatLeftArm = bodyfat_left_arm;
    }

    public void setBodyfatRightArm(Double bodyfat_right_arm) {
        this.bodyfatRightArm = bodyfat_right_arm;
    }

    public void setBodyfatTrunk(Double bodyfat_trunk) {
        this.bodyfatTrunk = bodyfat_trunk;
    }

    public void setBone(Float bone) {
        this.bone = bone;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setFfm(Float ffm) {
        this.ffm = ffm;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHeartIndex(Float heartIndex) {
        this.heartIndex = heartIndex;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHip(Integer hip) {
        this.hip = hip;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    /**
     * Overwrites the local row id, also on an object that already has one.
     */
    public void setLocalId(Long id) {
        this.localId = id;
    }

    public void setLeftWeight(Float leftWeight) {
        this.leftWeight = leftWeight;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setOnlineType(Integer online_type) {
        this.onlineType = online_type;
    }

    public void setOriginResistances(String origin_resistances) {
        this.originResistances = origin_resistances;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public void setPregnantFlag(Integer pregnant_flag) {
        this.pregnantFlag = pregnant_flag;
    }

    public void setResistance100LeftLeg(Double resistance100_left_leg) {
        this.resistance100LeftLeg = resistance100_left_leg;
    }

    public void setResistance100LeftArm(Double resistance100_left_arm) {
        this.resistance100LeftArm = resistance100_left_arm;
    }

    public void setProtein(Float protein) {
        this.protein = protein;
    }

    public void setResistance20Trunk(Double resistance20_trunk) {
        this.resistance20Trunk = resistance20_trunk;
    }

    public void setResistance20RightArm(Double resistance20_right_arm) {
        this.resistance20RightArm = resistance20_right_arm;
    }

    public void setResistance20LeftArm(Double resistance20_left_arm) {
        this.resistance20LeftArm = resistance20_left_arm;
    }

    public void setResistance20LeftLeg(Double resistance20_left_leg) {
        this.resistance20LeftLeg = resistance20_left_leg;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public void setResistance100RightArm(Double resistance100_right_arm) {
        this.resistance100RightArm = resistance100_right_arm;
    }

    public void setResistance100RightLeg(Double resistance100_right_leg) {
        this.resistance100RightLeg = resistance100_right_leg;
    }

    public void setResistance100Trunk(Double resistance100_trunk) {
        this.resistance100Trunk = resistance100_trunk;
    }

    public void setResistance20RightLeg(Double resistance20_right_leg) {
        this.resistance20RightLeg = resistance20_right_leg;
    }

    public void setMuscle(Float muscle) {
        this.muscle = muscle;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public void setSkeletalMuscle(Float skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setSinewLeftArm(Double sinew_left_arm) {
        this.sinewLeftArm = sinew_left_arm;
    }

    public void setSinewLeftLeg(Double sinew_left_leg) {
        this.sinewLeftLeg = sinew_left_leg;
    }

    public void setSinewRightLeg(Double sinew_right_leg) {
        this.sinewRightLeg = sinew_right_leg;
    }

    public void setSinewTrunk(Double sinew_trunk) {
        this.sinewTrunk = sinew_trunk;
    }

    public void setVisfat(Integer visfat) {
        this.visfat = visfat;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setStature(Double stature) {
        this.stature = stature;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWater(Float water) {
        this.water = water;
    }

    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(Integer weight_unit) {
        this.weightUnit = weight_unit;
    }

    public void setSinewRightArm(Double sinew_right_arm) {
        this.sinewRightArm = sinew_right_arm;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSubfat(Float subfat) {
        this.subfat = subfat;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setResistance500(Integer resistance500) {
        this.resistance500 = resistance500;
    }

    public void setBodyfatRightLeg(Double bodyfat_right_leg) {
        this.bodyfatRightLeg = bodyfat_right_leg;
    }

    public void setResistance500TrueValue(Integer resistance500TrueValue) {
        this.resistance500TrueValue = resistance500TrueValue;
    }

    public void setResistanceTrueValue(Integer resistanceTrueValue) {
        this.resistanceTrueValue = resistanceTrueValue;
    }

    public void setRightWeight(Float rightWeight) {
        this.rightWeight = rightWeight;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public Integer getHip() {
        return this.hip;
    }

    public Long getLocalId() {
        return this.localId;
    }

    /**
     * Never null, because the field is a primitive int.
     */
    public int getCategory() {
        return this.category;
    }

    public String getInternalModel() {
        return this.internalModel;
    }

    public Float getLeftWeight() {
        return this.leftWeight;
    }

    public Integer getMethod() {
        return this.method;
    }

    public Integer getOnlineType() {
        return this.onlineType;
    }

    public String getMac() {
        return this.mac;
    }

    public String getOriginResistances() {
        return this.originResistances;
    }

    public Integer getPersonType() {
        return this.personType;
    }

    /**
     * Null reads as 0f, which is also the value calculateBmi treats as missing, so a BMI set to 0
     * gets recalculated.
     */
    public Float getBmi() {
        return this.bmi == null ? 0f : this.bmi;
    }

    public Integer getBodyShapeType() {
        return this.bodyShapeType;
    }

    public Float getBmr() {
        return this.bmr == null ? 0f : this.bmr;
    }

    public Integer getBodyage() {
        return this.bodyage == null ? 0 : this.bodyage;
    }

    public Float getBodyfat() {
        return this.bodyfat == null ? 0f : this.bodyfat;
    }

    public Double getBodyfatLeftArm() {
        return this.bodyfatLeftArm;
    }

    public Double getBodyfatLeftLeg() {
        return this.bodyfatLeftLeg;
    }

    public Double getBodyfatRightLeg() {
        return this.bodyfatRightLeg;
    }

    public Double getBodyfatRightArm() {
        return this.bodyfatRightArm;
    }

    public Double getBodyfatTrunk() {
        return this.bodyfatTrunk;
    }

    public Float getBone() {
        return this.bone == null ? 0f : this.bone;
    }

    public Integer getDataType() {
        return this.dataType;
    }

    public Float getFfm() {
        return this.ffm == null ? 0f : this.ffm;
    }

    public Integer getGender() {
        return this.gender;
    }

    /**
     * Null becomes 0f here, whereas getHeartRate below returns null as is.
     */
    public Float getHeartIndex() {
        return this.heartIndex == null ? 0f : this.heartIndex;
    }

    /**
     * Returns null when unset; getHeartRateValue and isHeartRateMeasured are the null-tolerant
     * forms.
     */
    public Integer getHeartRate() {
        return this.heartRate;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Float getMuscle() {
        return this.muscle == null ? 0f : this.muscle;
    }


    /**
     * Gson builds instances through this no-argument constructor, so every boxed field starts
     * null, category starts at 0, and only keys present in the JSON are filled.
     */
    public MeasuredDataModel() {
    }

    /**
     * Sets only the local id; every other field stays null and category stays 0, so callers see
     * the defaults that the null-mapping getters produce.
     */
    public MeasuredDataModel(Long localId) {
        this.localId = localId;
    }

    /**
     * Arguments are positional and must follow this exact order. Many neighbours share a type, for
     * example the run of Double segment values, so swapping two still compiles and silently stores
     * them in the wrong fields. fatUpload has no parameter and stays null.
     */
    public MeasuredDataModel(Long localId, Long serverId, String scaleName, String internalModel,
                                 Long userId, Float weight, Float bodyfat, Float subfat, Integer visfat, Float water, Float bmr,
                                 Integer bodyage, Float muscle, Float bmi, Float bone, Float score, Integer gender,
                                 String birthday, Integer height, Integer userType, Integer waistline, Integer hip,
                                 String mac, Integer resistance, Integer resistance500, Float protein, Float ffm,
                                 Float skeletalMuscle, Integer bodyShapeType, Long timeStamp, String timeZone,
                                 Integer resistanceTrueValue, Integer resistance500TrueValue, Float heartIndex,
                                 Integer heartRate, Integer scaleType, Integer dataType, Integer personType,
                                 Integer method, Integer online_type, Float leftWeight, Float rightWeight, Integer weight_unit,
                                 Double bodyfat_left_arm, Double bodyfat_left_leg, Double bodyfat_right_arm, Double bodyfat_right_leg,
                                 Double bodyfat_trunk, Double sinew_trunk, Double sinew_left_arm, Double sinew_left_leg,
                                 Double sinew_right_arm, Double sinew_right_leg, Double resistance20_left_arm, Double resistance20_left_leg,
                                 Double resistance20_right_arm, Double resistance20_right_leg, Double resistance20_trunk,
                                 Double resistance100_left_arm, Double resistance100_left_leg, Double resistance100_right_arm,
                                 Double resistance100_right_leg, Double resistance100_trunk, Integer pregnant_flag,
                                 Double stature, String origin_resistances, int category) {
        this.localId = localId;
        this.serverId = serverId;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.userId = userId;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.muscle = muscle;
        this.bmi = bmi;
        this.bone = bone;
        this.score = score;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.userType = userType;
        this.waistline = waistline;
        this.hip = hip;
        this.mac = mac;
        this.resistance = resistance;
        this.resistance500 = resistance500;
        this.protein = protein;
        this.ffm = ffm;
        this.skeletalMuscle = skeletalMuscle;
        this.bodyShapeType = bodyShapeType;
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.resistanceTrueValue = resistanceTrueValue;
        this.resistance500TrueValue = resistance500TrueValue;
        this.heartIndex = heartIndex;
        this.heartRate = heartRate;
        this.scaleType = scaleType;
        this.dataType = dataType;
        this.personType = personType;
        this.method = method;
        this.onlineType = online_type;
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        this.weightUnit = weight_unit;
        this.bodyfatLeftArm = bodyfat_left_arm;
        this.bodyfatLeftLeg = bodyfat_left_leg;
        this.bodyfatRightArm = bodyfat_right_arm;
        this.bodyfatRightLeg = bodyfat_right_leg;
        this.bodyfatTrunk = bodyfat_trunk;
        this.sinewTrunk = sinew_trunk;
        this.sinewLeftArm = sinew_left_arm;
        this.sinewLeftLeg = sinew_left_leg;
        this.sinewRightArm = sinew_right_arm;
        this.sinewRightLeg = sinew_right_leg;
        this.resistance20LeftArm = resistance20_left_arm;
        this.resistance20LeftLeg = resistance20_left_leg;
        this.resistance20RightArm = resistance20_right_arm;
        this.resistance20RightLeg = resistance20_right_leg;
        this.resistance20Trunk = resistance20_trunk;
        this.resistance100LeftArm = resistance100_left_arm;
        this.resistance100LeftLeg = resistance100_left_leg;
        this.resistance100RightArm = resistance100_right_arm;
        this.resistance100RightLeg = resistance100_right_leg;
        this.resistance100Trunk = resistance100_trunk;
        this.pregnantFlag = pregnant_flag;
        this.stature = stature;
        this.originResistances = origin_resistances;
        this.category = category;
    }

    /** Gender 1 is male. */
    public boolean isMale() {
        // A null gender, or any value other than 1, gives false; together with isFemale, a gender
        // that is neither 0 nor 1 makes both return false.
        return gender != null && gender == 1;
    }

    /** Gender 0 is female. */
    public boolean isFemale() {
        // The explicit comparison with 0 keeps a null gender from counting as female.
        return gender != null && gender == 0;
    }

    /** Full years from the birthday (yyyy-MM-dd) to today; 0 without a birthday. */
    public int getAge() {
        // A null birthday short-circuits to 0 before DateUtils sees it. fillFromBean writes the
        // birthday with DateUtils.formatDate, so parseDate here must accept what formatDate
        // produces.
        return birthday == null ? 0 : DateUtils.getAge(DateUtils.parseDate(birthday));
    }

    /** The measured stature with its decimals, 0 when none was measured. */
    public double getPreciseHeight() {
        // Reads stature, not height, so a measurement that has only the whole-number height gives
        // 0 here.
        return stature == null ? 0 : stature;
    }

    /** The measurement time; timeStamp holds milliseconds. Null without a time. */
    public Date getDate() {
        // The long is read as milliseconds since the epoch; fillFromBean fills it from
        // Date.getTime() or System.currentTimeMillis(), both in that unit.
        return timeStamp == null ? null : new Date(timeStamp);
    }

    /** Muscle mass in kg: the muscle rate's share of the weight; 0 without both. */
    public float getMuscleMass() {
        // Example: weight 80 and muscle 40 give 80 * 40 / 100 = 32.0. If either is null the result
        // is 0 rather than a partial value.
        return weight == null || muscle == null ? 0 : weight * muscle / 100f;
    }

    /**
     * True for an entry typed in by hand ("MANUALINPUT"): it has no resistance of its own, so the
     * body-composition formulas take a default one.
     */
    public boolean useDefaultResistance() {
        // The literal is the receiver of equals, so a null scaleName yields false; the match is
        // exact and case-sensitive.
        return "MANUALINPUT".equals(scaleName);
    }

    /** The BMI as a plain number (0 without one), and the same for the readings below. */
    public float getBmiValue() {
        // Unboxes the Float from getBmi, which maps null to 0f, so this does not throw on a
        // missing BMI.
        return getBmi();
    }

    public float getProteinValue() {
        return getProtein();
    }

    public float getFfmValue() {
        return getFfm();
    }

    /**
     * The float water value is widened to double, which exposes float rounding; for example, 55.1f
     * becomes about 55.099998.
     */
    public double getBodyWaterValue() {
        return getWater();
    }

    /** The heart rate; 0 without one. */
    public float getHeartRateValue() {
        // The Integer is widened to float, and null gives 0.
        return heartRate == null ? 0 : heartRate;
    }

    /**
     * 1 for a measurement that carries a body-composition evaluation (a body-fat rate), 0 for a
     * weight-only one.
     */
    public int getEvaluationType() {
        // Null and any value at or below 0 give 0. Example: bodyfat 22.5 gives 1, and bodyfat 0
        // gives 0.
        return bodyfat != null && bodyfat > 0 ? 1 : 0;
    }

    /** True when the body composition was worked out from a resistance the scale measured. */
    public boolean isAutoEvaluated() {
        // Only the resistance field counts, not resistance500 or the eight-electrode values; null
        // or 0 gives false.
        return resistance != null && resistance > 0;
    }

    /** True when this measurement carries a heart rate. */
    public boolean isHeartRateMeasured() {
        // Null, 0 or a negative heart rate gives false.
        return heartRate != null && heartRate > 0;
    }

    public Integer getFatUpload() {
        return fatUpload;
    }

    public void setFatUpload(Integer fatUpload) {
        this.fatUpload = fatUpload;
    }

    /**
     * The resistance to use for a measure taken at measureTime: the user's newest measure with a
     * resistance, when it was taken less than minutes before (its resistance at 500 when second);
     * -1 when there is no such measure, and the measured resistance stands.
     */
    public int getAdjustedResistance(Date measureTime, int minutes, int resistance, long userId, boolean second) {
        // The lookup uses the userId argument, not this object's userId, and nothing on this
        // instance is read.
        MeasuredDataModel latest = MeasuredDataRepository.INSTANCE.getLatestValidMeasure(userId);
        // The window is minutes * 60_000 milliseconds, computed as a long. Example: minutes 5
        // gives 300000; a latest measure at 10:00:00 and a measureTime of 10:04:00 differ by
        // 240000 and pass, while 10:05:00 differs by 300000 and returns -1. A latest measure later
        // than measureTime gives a negative difference and also passes.
        if (latest == null || measureTime.getTime() - latest.getTimeStamp() >= minutes * 60_000L) {
            return -1;
        }
        // second selects resistance500 over resistance. Either may be null on the stored measure,
        // and the next line turns a null into -1.
        Integer adjusted = second ? latest.getResistance500() : latest.getResistance();
        return adjusted != null ? adjusted : -1;
    }
    /** The weight as stored, 0 when none; the scale may send it ten times too large. */
    public float getRawWeight() {
        // Unboxes to a primitive float so callers get 0 instead of null; getWeight is the nullable
        // form.
        return weight != null ? weight : 0f;
    }

    /** The weight, user id, scale name and internal model, 0 or "" when absent. */
    public double getWeightCopy() {
        // Widens the float weight to double, which exposes float rounding; for example, 70.3f
        // becomes about 70.30000305.
        return getRawWeight();
    }

    public long getUserIdCopy() {
        // A null user id becomes 0L, so a caller cannot tell an unset id from an id of 0.
        return userId != null ? userId : 0L;
    }

    /**
     * Null becomes an empty string, so callers can call String methods on the result without a
     * null check; getInternalModelCopy below works the same way.
     */
    public String getScaleNameCopy() {
        return scaleName != null ? scaleName : "";
    }

    public String getInternalModelCopy() {
        return internalModel != null ? internalModel : "";
    }

    /** Sets the BMI from the weight and height (rounded half up to one decimal) when it has none. */
    public void calculateBmi() {
        // Runs only when the BMI is null or 0 and there is a weight and a positive height, so a
        // nonzero BMI is never overwritten. Example: weight 70 and height 175 give 70 / 1.75^2 =
        // 22.857..., which rounds half up to 22.9.
        if ((bmi == null || bmi == 0f) && weight != null && height != null && height > 0) {
            // The double goes through String.valueOf, so BigDecimal rounds the printed decimal
            // digits rather than the exact binary value; floatValue then narrows the one-decimal
            // result back to float.
            bmi = new java.math.BigDecimal(String.valueOf(weight / Math.pow(height / 100.0, 2)))
                    .setScale(1, java.math.BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    /** Works the body composition out of the resistance when the body fat is missing. */
    public void calculateFatRate() {
        // Null and 0 both count as missing body fat, and the resistance and the weight must both
        // be above 0; otherwise nothing changes. Example: bodyfat 0, resistance 480 and weight 65
        // call the calculator, while bodyfat 18.2 leaves the object untouched whatever the
        // resistance.
        if ((bodyfat == null || bodyfat == 0f) && resistance != null && resistance > 0 && weight != null && weight > 0) {
            // Same call and argument as at the end of fillFromBean, so both paths reach the
            // composition calculator the same way.
            app.core.health.report.indicator.IndicatorCalculator.fillComposition(this);
        }
    }

    /** fillFromBean without the eight-electrode resistances. */
    public void fillFromBean(com.dravanex.scale.model.ScaleMeasuredBean bean, com.torravel.foreign.user.model.UserModel user) {
        // Passes eight as false, so the ten resistance20/resistance100 fields are left as they
        // were.
        fillFromBean(bean, user, false);
    }

    /**
     * Fills this measurement of user from the scale's computed data, as a new measurement is
     * saved: weight, BMI, body fat, the resistances (with the eight-electrode ones when eight and
     * the data holds them), time, MAC, and the user's height, gender, birthday and weight unit. A
     * measurement with a resistance gets its body composition.
     */
    public void fillFromBean(com.dravanex.scale.model.ScaleMeasuredBean bean, com.torravel.foreign.user.model.UserModel user, boolean eight) {
        // bean, its scale data and user are all dereferenced without checks, so none of them may
        // be null.
        com.dravanex.scale.model.BleScaleData data = bean.getScaleData();
        // userId comes from the user's serverId, which ties the measurement to the server-side
        // user.
        userId = user.serverId;
        // The scale values are cast to float for the Float fields. Because bmi and bodyfat come
        // straight from the scale, calculateBmi and calculateFatRate later act only if the scale
        // reported 0 for them.
        weight = (float) data.getWeight();
        bmi = (float) data.getBmi();
        bodyfat = (float) data.getBodyfat();
        // resistance and resistance500 take the scale's 50 and 500 readings, and the true readings
        // go to separate fields; only resistance decides whether the composition step at the end
        // runs.
        resistance = data.getResistance50();
        resistance500 = data.getResistance500();
        resistanceTrueValue = data.getTrueResistance50();
        resistance500TrueValue = data.getTrueResistance500();
        heartRate = data.getHeartRate();
        method = data.getMethod();
        // Both conditions must hold; if either fails, the ten segment fields keep any values they
        // already had instead of being cleared.
        if (eight && data.isEightData()) {
            resistance20LeftArm = data.getResistanceLH20();
            resistance100LeftArm = data.getResistanceLH100();
            resistance20RightArm = data.getResistanceRH20();
            resistance100RightArm = data.getResistanceRH100();
            resistance20LeftLeg = data.getResistanceLF20();
            resistance100LeftLeg = data.getResistanceLF100();
            resistance20RightLeg = data.getResistanceRF20();
            resistance100RightLeg = data.getResistanceRF100();
            resistance20Trunk = data.getResistanceT20();
            resistance100Trunk = data.getResistanceT100();
        }
        // A missing measure time falls back to the moment of filling, so timeStamp is never null
        // after this method.
        timeStamp = data.getMeasureTime() != null ? data.getMeasureTime().getTime() : System.currentTimeMillis();
        mac = data.getMac();
        // Height, gender, birthday and unit are copied from the user's profile at fill time, not
        // taken from the scale, so a later profile change does not alter this measurement.
        height = user.height;
        gender = user.gender;
        // Stores the birthday as a string through DateUtils.formatDate, the form getAge parses
        // back; a null user birthday leaves the field null, so getAge returns 0.
        birthday = user.birthday != null ? DateUtils.formatDate(user.birthday) : null;
        weightUnit = user.weightUnit;
        // Comes last, after every field above is set, so the calculator sees this measurement's
        // weight, resistances and copied profile values together.
        if (resistance > 0) {
            app.core.health.report.indicator.IndicatorCalculator.fillComposition(this);
        }
    }

    /** The device the measurement was taken on: the scale's MAC address. */
    public String getDeviceId() {
        // Returns the raw MAC field, which is null when neither fillFromBean nor setMac has set
        // it.
        return mac;
    }

    /** Handed between screens as its JSON form, the one the backend and the cache use. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes a single string: the Gson JSON of the whole object. Gson leaves out null fields
        // by default, so they come back null after reading.
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    /**
     * createFromParcel must read exactly what writeToParcel wrote, one string, which Gson parses
     * back into a new instance built through the no-argument constructor.
     */
    public static final Creator<MeasuredDataModel> CREATOR = new Creator<MeasuredDataModel>() {
        @Override
        public MeasuredDataModel createFromParcel(android.os.Parcel source) {
            return new com.google.gson.Gson().fromJson(source.readString(), MeasuredDataModel.class);
        }

        @Override
        public MeasuredDataModel[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new MeasuredDataModel[size];
        }
    };
}
