/*
 * Holds one goal record as a plain mutable bean whose fields Gson maps to and from the JSON keys
 * named in each SerializedName annotation. A goal carries a target value and unit, an initial
 * value and unit, a finish value and unit, a set-up time, a finish time and a status code. Every
 * field is a boxed type, so a key missing from the JSON, or a field never set, reads back as null.
 * Nothing is derived or checked here: values and units pass through unchanged, and no setter
 * compares a unit with its value.
 */
package app.health.data.db.entity;

import com.google.gson.annotations.SerializedName;

public class GirthGoal {

    @SerializedName("")
    private Long id;

    @SerializedName("girth_goal_id")
    private Long girthGoalId;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("girth_type")
    private String girthType;
    @SerializedName("setup_goal_at")
    private Long setupGoalAt;
    /**
     * goalValue and goalUnit form a pair, with the unit stored as an Integer code; nothing here
     * ties them together, so setting one leaves the other as it was.
     */
    @SerializedName("goal_value")
    private Float goalValue;
    @SerializedName("goal_unit")
    private Integer goalUnit;

    @SerializedName("initial_value")
    private Float initialValue;
    @SerializedName("initial_unit")
    private Integer initialUnit;

    /**
     * The three finish fields stay null until they are filled, either from JSON or through their
     * setters; the getters hand back that null unchanged.
     */
    @SerializedName("finish_goal_at")
    private Long finishGoalAt;
    @SerializedName("finish_value")
    private Float finishValue;
    @SerializedName("finish_unit")
    private Integer finishUnit;

    @SerializedName("status")
    private Integer status;

    /**
     * Gson can build instances through this no-argument constructor, and every field starts null
     * until it is populated.
     */
    public GirthGoal() {
    }

    public Long getFinishGoalAt() {
        return this.finishGoalAt;
    }

    public void setGoalValue(Float goal_value) {
        this.goalValue = goal_value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setInitialUnit(Integer initial_unit) {
        this.initialUnit = initial_unit;
    }

    public void setInitialValue(Float initial_value) {
        this.initialValue = initial_value;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSetupGoalAt(Long setup_goal_at) {
        this.setupGoalAt = setup_goal_at;
    }

    public Integer getFinishUnit() {
        return this.finishUnit;
    }

    public Long getGirthGoalId() {
        return this.girthGoalId;
    }

    public Float getFinishValue() {
        return this.finishValue;
    }

    public String getGirthType() {
        return this.girthType;
    }

    public Integer getGoalUnit() {
        return this.goalUnit;
    }

    public Float getGoalValue() {
        return this.goalValue;
    }

    public Long getId() {
        return this.id;
    }

    public Float getInitialValue() {
        return this.initialValue;
    }

    public Integer getInitialUnit() {
        return this.initialUnit;
    }

    public Long getSetupGoalAt() {
        return this.setupGoalAt;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setFinishGoalAt(Long finish_goal_at) {
        this.finishGoalAt = finish_goal_at;
    }

    public void setFinishUnit(Integer finish_unit) {
        this.finishUnit = finish_unit;
    }

    public void setFinishValue(Float finish_value) {
        this.finishValue = finish_value;
    }

    public void setGirthGoalId(Long girth_goal_id) {
        this.girthGoalId = girth_goal_id;
    }

    public void setGirthType(String girth_type) {
        this.girthType = girth_type;
    }

    public void setGoalUnit(Integer goal_unit) {
        this.goalUnit = goal_unit;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Sets only id; every other field stays null until its setter runs.
     */
    public GirthGoal(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional, in field order, and many share a type: three Float values, four
     * Integer fields (three units plus status) and five Long ids and times. Swapping two of the
     * same type still compiles and silently stores the wrong data.
     */
    public GirthGoal(Long id, Long girthGoalId, Long userId, String girthType,
                     Long setupGoalAt, Float goalValue, Integer goalUnit, Float initialValue,
                     Integer initialUnit, Long finishGoalAt, Float finishValue, Integer finishUnit,
                     Integer status) {
        this.id = id;
        this.girthGoalId = girthGoalId;
        this.userId = userId;
        this.girthType = girthType;
        this.setupGoalAt = setupGoalAt;
        this.goalValue = goalValue;
        this.goalUnit = goalUnit;
        this.initialValue = initialValue;
        this.initialUnit = initialUnit;
        this.finishGoalAt = finishGoalAt;
        this.finishValue = finishValue;
        this.finishUnit = finishUnit;
        this.status = status;
    }


}
