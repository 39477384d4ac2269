/*
 * Holds one set of body girth readings tied to a user, a scale and a moment in time, as a plain
 * object that Gson maps to and from JSON through the @SerializedName keys. Each body site has a
 * Float value field and an Integer unit field side by side, so a reading only makes sense with its
 * unit partner. Every field is a boxed type, so a site that was never measured stays null rather
 * than zero. Instances are filled by Gson, by the setters one field at a time, or in one step
 * through the all-field constructor, and no method here checks or converts any value.
 */
package app.scale.data.model.entity;

import com.google.gson.annotations.SerializedName;

public class BodyMeasurement {

    @SerializedName("")
    private Long recordId;

    /**
     * Identifier read from the girth_id key, kept separate from recordId; both are Long, so either
     * can be absent without affecting the other.
     */
    @SerializedName("girth_id")
    private Long girthId;

    @SerializedName("user_id")
    private Long userId;

    /**
     * The timestamp is a raw Long and the zone a separate String, and nothing here combines them,
     * so code that needs local time has to read both.
     */
    @SerializedName("time_stamp")
    private Long timeStamp;

    @SerializedName("time_zone")
    private String timeZone;

    /**
     * mac, scaleName and internalModel record which scale produced the reading; they are stored
     * exactly as given, with no format check.
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("scale_name")
    private String scaleName;

    @SerializedName("internal_model")
    private String internalModel;

    /**
     * First of the value/unit pairs: the Float holds the number and the Integer after it holds a
     * unit code. The two are set and read independently, so changing one without the other leaves
     * a mismatched pair.
     */
    @SerializedName("shoulder_value")
    private Float shoulderValue;

    @SerializedName("shoulder_unit")
    private Integer shoulderUnit;

    @SerializedName("arm_value")
    private Float armValue;

    @SerializedName("arm_unit")
    private Integer armUnit;

    /**
     * Right-side sites have their own pairs, so the left and right reading of the same site, such
     * as arm and right arm, can carry different unit codes.
     */
    @SerializedName("right_arm_value")
    private Float rightArmValue;

    @SerializedName("right_arm_unit")
    private Integer rightArmUnit;

    @SerializedName("chest_value")
    private Float chestValue;

    @SerializedName("chest_unit")
    private Integer chestUnit;

    @SerializedName("waist_value")
    private Float waistValue;

    @SerializedName("waist_unit")
    private Integer waistUnit;

    @SerializedName("hip_value")
    private Float hipValue;

    @SerializedName("hip_unit")
    private Integer hipUnit;

    @SerializedName("thigh_value")
    private Float thighValue;

    @SerializedName("thigh_unit")
    private Integer thighUnit;

    @SerializedName("right_thigh_value")
    private Float rightThighValue;

    @SerializedName("right_thigh_unit")
    private Integer rightThighUnit;

    @SerializedName("calf_value")
    private Float calfValue;

    @SerializedName("calf_unit")
    private Integer calfUnit;

    @SerializedName("right_calf_value")
    private Float rightCalfValue;

    @SerializedName("right_calf_unit")
    private Integer rightCalfUnit;


    /**
     * whrValue is the only value field here that has no unit partner.
     */
    @SerializedName("whr_value")
    private Float whrValue;

    private Integer statusType;

    private Integer onlineType;


    /**
     * Neck and abdomen use the same value/unit layout but sit after statusType and onlineType,
     * which is also their position in the long constructor's parameter list.
     */
    @SerializedName("neck_value")
    private Float neckValue;

    @SerializedName("neck_unit")
    private Integer neckUnit;

    @SerializedName("abdomen_value")
    private Float abdomenValue;

    @SerializedName("abdomen_unit")
    private Integer abdomenUnit;

    /**
     * Gson can build the object through this no-argument constructor and then sets only the keys
     * present in the JSON, leaving every other field null.
     */
    public BodyMeasurement() {

    }

    /**
     * Setters store the argument as given, including null, which clears that reading.
     */
    public void setArmUnit(Integer armUnit) {
        this.armUnit = armUnit;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public Long getUserId() {
        return this.userId;
    }

    public Integer getWaistUnit() {
        return this.waistUnit;
    }

    public Float getWhrValue() {
        return this.whrValue;
    }

    public Float getWaistValue() {
        return this.waistValue;
    }

    public void setAbdomenUnit(Integer abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }

    public void setAbdomenValue(Float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }

    public void setArmValue(Float armValue) {
        this.armValue = armValue;
    }


    public void setCalfUnit(Integer calfUnit) {
        this.calfUnit = calfUnit;
    }


    public void setCalfValue(Float calfValue) {
        this.calfValue = calfValue;
    }

    public void setChestValue(Float chestValue) {
        this.chestValue = chestValue;
    }

    public void setChestUnit(Integer chestUnit) {
        this.chestUnit = chestUnit;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

    public void setHipUnit(Integer hipUnit) {
        this.hipUnit = hipUnit;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setHipValue(Float hipValue) {
        this.hipValue = hipValue;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setRightArmUnit(Integer rightArmUnit) {
        this.rightArmUnit = rightArmUnit;
    }

    public void setNeckUnit(Integer neckUnit) {
        this.neckUnit = neckUnit;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNeckValue(Float neckValue) {
        this.neckValue = neckValue;
    }

    public void setOnlineType(Integer onlineType) {
        this.onlineType = onlineType;
    }

    public void setRightCalfUnit(Integer rightCalfUnit) {
        this.rightCalfUnit = rightCalfUnit;
    }

    public void setRightArmValue(Float rightArmValue) {
        this.rightArmValue = rightArmValue;
    }

    public void setRightCalfValue(Float rightCalfValue) {
        this.rightCalfValue = rightCalfValue;
    }

    public void setRightThighValue(Float rightThighValue) {
        this.rightThighValue = rightThighValue;
    }

    public void setRightThighUnit(Integer rightThighUnit) {
        this.rightThighUnit = rightThighUnit;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setShoulderUnit(Integer shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public void setThighValue(Float thighValue) {
        this.thighValue = thighValue;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

    public void setThighUnit(Integer thighUnit) {
        this.thighUnit = thighUnit;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setWaistUnit(Integer waistUnit) {
        this.waistUnit = waistUnit;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWaistValue(Float waistValue) {
        this.waistValue = waistValue;
    }

    public void setWhrValue(Float whrValue) {
        this.whrValue = whrValue;
    }


    public void setShoulderValue(Float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    public Integer getAbdomenUnit() {
        return abdomenUnit;
    }

    public Integer getRightCalfUnit() {
        return rightCalfUnit;
    }

    public Float getRightCalfValue() {
        return rightCalfValue;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public Integer getRightThighUnit() {
        return rightThighUnit;
    }

    public Float getRightThighValue() {
        return rightThighValue;
    }

    public Integer getShoulderUnit() {
        return shoulderUnit;
    }

    public Integer getStatusType() {
        return statusType;
    }

    public String getScaleName() {
        return scaleName;
    }

    public Integer getThighUnit() {
        return thighUnit;
    }

    public Float getThighValue() {
        return thighValue;
    }

    public Float getAbdomenValue() {
        return abdomenValue;
    }

    public Float getArmValue() {
        return armValue;
    }

    public Integer getArmUnit() {
        return armUnit;
    }

    public Integer getCalfUnit() {
        return calfUnit;
    }

    public Float getCalfValue() {
        return calfValue;
    }

    public Integer getChestUnit() {
        return chestUnit;
    }

    public Float getChestValue() {
        return chestValue;
    }

    public Integer getHipUnit() {
        return hipUnit;
    }

    public Long getGirthId() {
        return girthId;
    }

    public Float getHipValue() {
        return hipValue;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getMac() {
        return mac;
    }

    public Integer getNeckUnit() {
        return neckUnit;
    }

    public Float getNeckValue() {
        return neckValue;
    }

    public Integer getOnlineType() {
        return onlineType;
    }

    public Integer getRightArmUnit() {
        return rightArmUnit;
    }

    public Float getRightArmValue() {
        return rightArmValue;
    }

    public Float getShoulderValue() {
        return shoulderValue;
    }

    /**
     * Sets only recordId and leaves every other field null, for cases where just the identity of a
     * record is needed.
     */
    public BodyMeasurement(Long recordId) {
        this.recordId = recordId;
    }


    /**
     * Takes every field positionally, 35 arguments in the same order as the field declarations.
     * Many neighbouring parameters share a type (Long, Float, Integer), so swapping two of them
     * still compiles and silently puts a value in the wrong site or a unit code on the wrong
     * value.
     */
    public BodyMeasurement(Long recordId, Long girthId, Long userId, Long timeStamp, String timeZone, String mac, String scaleName, String internalModel,
                           Float shoulderValue, Integer shoulderUnit, Float armValue, Integer armUnit,
                           Float rightArmValue, Integer rightArmUnit, Float chestValue, Integer chestUnit,
                           Float waistValue, Integer waistUnit, Float hipValue, Integer hipUnit,
                           Float thighValue, Integer thighUnit, Float rightThighValue, Integer rightThighUnit,
                           Float calfValue, Integer calfUnit, Float rightCalfValue, Integer rightCalfUnit,
                           Float whrValue,Integer statusType,Integer onlineType,
                           Float neckValue,Integer neckUnit,Float abdomenValue,Integer abdomenUnit
    ) {
        // Each assignment copies the reference as passed; nothing is validated, so null arguments
        // pass straight through into the fields.
        this.recordId = recordId;
        this.girthId = girthId;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.mac  =mac;
        this.scaleName  =scaleName;
        this.internalModel =internalModel;
        this.shoulderValue = shoulderValue;
        this.shoulderUnit = shoulderUnit;
        this.armValue = armValue;
        this.armUnit = armUnit;
        this.rightArmValue = rightArmValue;
        this.rightArmUnit = rightArmUnit;
        this.chestValue =chestValue;
        this.chestUnit =chestUnit;
        this.waistValue = waistValue;
        this.waistUnit =waistUnit;
        this.hipValue = hipValue;
        this.hipUnit = hipUnit;
        this.thighValue =thighValue;
        this.thighUnit = thighUnit;
        this.rightThighValue =rightThighValue;
        this.rightThighUnit =rightThighUnit;
        this.calfValue =calfValue;
        this.calfUnit = calfUnit;
        this.rightCalfValue =rightCalfValue;
        this.rightCalfUnit = rightCalfUnit;
        this.whrValue =whrValue;
        // statusType and onlineType come between whrValue and the neck pair here, so a caller
        // listing the girth sites in order must still slot these two in at this point.
        this.statusType =statusType;
        this.onlineType =onlineType;
        this.neckValue =neckValue;
        this.neckUnit  = neckUnit;
        this.abdomenValue = abdomenValue;
        this.abdomenUnit = abdomenUnit;
    }


}
