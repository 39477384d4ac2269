/*
 * A plain data holder for one scale measurement, mapped to and from JSON by Gson through the field
 * annotations, with matching getters and setters. It carries the device identifier, weight,
 * timestamp, whole-body resistance values, heart rate, two flags, two groups of five per-segment
 * resistance readings (left arm, left leg, right arm, right leg, trunk), stature, category and a
 * left-side weight. Boxed fields can hold null to mean "not reported", while stature and category
 * are primitives and always hold a number.
 */
package app.health.scale.core.measure;

import com.google.gson.annotations.SerializedName;

public class ScaleRecord {

    /**
     * Has no SerializedName annotation, so Gson reads and writes it under the field name itself,
     * "id". It stays null unless set through setId or one of the constructors that take it.
     */
    private Long id;
    /**
     * The key named in each annotation is the exact JSON key, and renaming the Java field does not
     * change it; several keys are snake_case ("pregnant_flag", "resistance20_left_arm") while the
     * fields are camelCase, so the annotation is the only link between them.
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("weight")
    private Double weight;

    @SerializedName("timestamp")
    private Long timestamp;

    /**
     * The whole-body resistance values are Integer, while the per-segment values below are Double,
     * so values from one group cannot be assigned to the other without conversion.
     */
    @SerializedName("resistance")
    private Integer resistance;

    @SerializedName("secResistance")
    private Integer secResistance;

    @SerializedName("heartRate")
    private Integer heartRate;

    @SerializedName("pregnant_flag")
    private Integer pregnantFlag;

    @SerializedName("eight_flag")
    private Integer eightFlag;

    /**
     * First of five resistance readings sharing the "resistance20_" key prefix, one per body
     * segment; the "resistance100_" group starting further down has the same five segments in the
     * same order.
     */
    @SerializedName("resistance20_left_arm")
    private Double resistance20LeftArm;

    @SerializedName("resistance20_left_leg")
    private Double resistance20LeftLeg;

    @SerializedName("resistance20_right_arm")
    private Double resistance20RightArm;

    @SerializedName("resistance20_right_leg")
    private Double resistance20RightLeg;

    @SerializedName("resistance20_trunk")
    private Double resistance20Trunk;

    @SerializedName("resistance100_left_arm")
    private Double resistance100LeftArm;

    @SerializedName("resistance100_left_leg")
    private Double resistance100LeftLeg;

    @SerializedName("resistance100_right_arm")
    private Double resistance100RightArm;

    @SerializedName("resistance100_right_leg")
    private Double resistance100RightLeg;

    @SerializedName("resistance100_trunk")
    private Double resistance100Trunk;

    /**
     * A primitive, so a JSON document without "stature" leaves it at 0.0 and a missing value
     * cannot be told apart from a real zero; callers checking for absence must treat 0.0 as unset.
     */
    @SerializedName("stature")
    private double stature;

    /**
     * Also a primitive: an absent "category" key reads as 0, unlike the boxed fields, which read
     * as null.
     */
    @SerializedName("category")
    private int category;

    @SerializedName("left_weight")
    private Double leftWeight;

    /**
     * No-argument constructor, which Gson uses when building instances from JSON. Every boxed
     * field starts null and both primitives start at zero until deserialization or the setters
     * fill them in.
     */
    public ScaleRecord() {
    }
    public void setResistance20RightArm(Double resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public void setResistance100LeftArm(Double resistance100LeftArm) {
        this.resistance100LeftArm = resistance100LeftArm;
    }

    public void setResistance100LeftLeg(Double resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public void setResistance100RightArm(Double resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
    }

    public void setResistance100Trunk(Double resistance100Trunk) {
        this.resistance100Trunk = resistance100Trunk;
    }

    public void setResistance100RightLeg(Double resistance100RightLeg) {
        this.resistance100RightLeg = resistance100RightLeg;
    }

    public void setResistance20LeftArm(Double resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public void setResistance20LeftLeg(Double resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public void setResistance20RightLeg(Double resistance20RightLeg) {
        this.resistance20RightLeg = resistance20RightLeg;
    }

    public void setResistance20Trunk(Double resistance20Trunk) {
        this.resistance20Trunk = resistance20Trunk;
    }

    public void setSecResistance(Integer secResistance) {
        this.secResistance = secResistance;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStature(double stature) {
        this.stature = stature;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public int getCategory() {
        return this.category;
    }

    public double getStature() {
        return this.stature;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Double getResistance100Trunk() {
        return this.resistance100Trunk;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public void setLeftWeight(Double leftWeight) {
        this.leftWeight = leftWeight;
    }

    public void setEightFlag(Integer eightFlag) {
        this.eightFlag = eightFlag;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPregnantFlag(Integer pregnantFlag) {
        this.pregnantFlag = pregnantFlag;
    }

    public Integer getEightFlag() {
        return this.eightFlag;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getHeartRate() {
        return this.heartRate;
    }

    public Double getLeftWeight() {
        return this.leftWeight;
    }

    public String getMac() {
        return this.mac;
    }

    public Integer getPregnantFlag() {
        return this.pregnantFlag;
    }

    public Integer getResistance() {
        return this.resistance;
    }

    public Double getResistance100LeftLeg() {
        return this.resistance100LeftLeg;
    }

    public Double getResistance100LeftArm() {
        return this.resistance100LeftArm;
    }

    public Double getResistance100RightArm() {
        return this.resistance100RightArm;
    }

    public Double getResistance100RightLeg() {
        return this.resistance100RightLeg;
    }

    public Double getResistance20LeftArm() {
        return this.resistance20LeftArm;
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

    public Double getResistance20Trunk() {
        return this.resistance20Trunk;
    }

    public Integer getSecResistance() {
        return this.secResistance;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Sets only the id and leaves every other field at its default (null, or zero for stature and
     * category), for example when a record is identified by id alone.
     */
    public ScaleRecord(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order exactly, and many share a type, so two Double
     * or Integer arguments swapped at a call site compile without error. Stature and category are
     * primitives and must be given real values; any other argument may be null.
     */
    public ScaleRecord(Long id, String mac, Double weight, Long timestamp, Integer resistance, Integer secResistance, Integer heartRate, Integer pregnantFlag, Integer eightFlag, Double resistance20LeftArm, Double resistance20LeftLeg, Double resistance20RightArm, Double resistance20RightLeg, Double resistance20Trunk, Double resistance100LeftArm, Double resistance100LeftLeg, Double resistance100RightArm, Double resistance100RightLeg, Double resistance100Trunk, double stature, int category, Double leftWeight) {
        this.id = id;
        this.mac = mac;
        this.weight = weight;
        this.timestamp = timestamp;
        this.resistance = resistance;
        this.secResistance = secResistance;
        this.heartRate = heartRate;
        this.pregnantFlag = pregnantFlag;
        this.eightFlag = eightFlag;
        this.resistance20LeftArm = resistance20LeftArm;
        this.resistance20LeftLeg = resistance20LeftLeg;
        this.resistance20RightArm = resistance20RightArm;
        this.resistance20RightLeg = resistance20RightLeg;
        this.resistance20Trunk = resistance20Trunk;
        this.resistance100LeftArm = resistance100LeftArm;
        this.resistance100LeftLeg = resistance100LeftLeg;
        this.resistance100RightArm = resistance100RightArm;
        this.resistance100RightLeg = resistance100RightLeg;
        this.resistance100Trunk = resistance100Trunk;
        this.stature = stature;
        this.category = category;
        this.leftWeight = leftWeight;
    }
}
