/*
 * Holds one water-intake entry as a Gson-bound bean whose field names match their snake_case JSON
 * keys, with id as the only field lacking an annotation. All values are boxed and stay null unless
 * set by the full constructor or a setter. No method checks ranges or relationships between
 * fields, such as whether reach_goal_flag agrees with water_weight.
 */
package app.health.core.data.water;

import com.google.gson.annotations.SerializedName;

public class DrinkWaterRecord {
    @SerializedName("cup_type")
    private Integer cup_type;
    /**
     * drink_water_id is a String kept apart from the numeric id. user_id is also a String here,
     * whereas the device classes hold the user as a Long b_user_id.
     */
    @SerializedName("drink_water_id")
    private String drink_water_id;
    private Long id;
    @SerializedName("reach_goal_flag")
    private Integer reach_goal_flag;
    @SerializedName("state")
    private Integer state;
    @SerializedName("time_stamp")
    private Long time_stamp;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("water_unit")
    private Integer water_unit;
    @SerializedName("water_weight")
    private Double water_weight;

    public DrinkWaterRecord(Long id) {
        this.id = id;
    }

    /**
     * Takes values in the order id, drinkWaterId, userId, timeStamp, waterWeight, waterUnit,
     * cupType, reachGoalFlag, state. The last four parameters are all Integers, so any two can be
     * swapped without a compile error.
     */
    public DrinkWaterRecord(Long id, String drinkWaterId, String userId, Long timeStamp, Double waterWeight, Integer waterUnit, Integer cupType, Integer reachGoalFlag, Integer state) {
        this.id = id;
        this.drink_water_id = drinkWaterId;
        this.user_id = userId;
        this.time_stamp = timeStamp;
        this.water_weight = waterWeight;
        this.water_unit = waterUnit;
        this.cup_type = cupType;
        this.reach_goal_flag = reachGoalFlag;
        this.state = state;
    }

    public DrinkWaterRecord() {
    }

    public String getDrink_water_id() {
        return this.drink_water_id;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * The codes that state may hold are not defined in this class, and the getter returns null
     * when the value was never set.
     */
    public Integer getState() {
        return this.state;
    }

    public Long getTime_stamp() {
        return this.time_stamp;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public Integer getWater_unit() {
        return this.water_unit;
    }

    public Double getWater_weight() {
        return this.water_weight;
    }

    public void setDrink_water_id(String drinkWaterId) {
        this.drink_water_id = drinkWaterId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTime_stamp(Long timeStamp) {
        this.time_stamp = timeStamp;
    }

    public void setUser_id(String userId) {
        this.user_id = userId;
    }

    public void setWater_unit(Integer waterUnit) {
        this.water_unit = waterUnit;
    }

    public void setWater_weight(Double waterWeight) {
        this.water_weight = waterWeight;
    }

    /**
     * Unboxing a null from this getter or from getReach_goal_flag into an int throws
     * NullPointerException, so callers must check for null first.
     */
    public Integer getCup_type() {
        return this.cup_type;
    }

    public Integer getReach_goal_flag() {
        return this.reach_goal_flag;
    }

    public void setCup_type(Integer cupType) {
        this.cup_type = cupType;
    }

    public void setReach_goal_flag(Integer reachGoalFlag) {
        this.reach_goal_flag = reachGoalFlag;
    }
}
