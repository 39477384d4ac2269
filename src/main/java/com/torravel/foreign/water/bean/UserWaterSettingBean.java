/*
 * Gson-mapped user water settings: user id, water weight, water unit and a reset time for goal
 * status, each with a plain getter and setter.
 */
package com.torravel.foreign.water.bean;

import com.google.gson.annotations.SerializedName;

public class UserWaterSettingBean {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("water_weight")
    private int waterWeight;
    /**
     * Boxed Long, so a missing or null JSON value stays null, whereas the int fields fall back to
     * 0.
     */
    @SerializedName("reset_goal_status_at")
    private Long resetGoalStatusAt;
    @SerializedName("water_unit")
    private int waterUnit;

    public Long getResetGoalStatusAt() {
        return resetGoalStatusAt;
    }

    public String getUserId() {
        return userId;
    }

    public int getWaterWeight() {
        return waterWeight;
    }

    public int getWaterUnit() {
        return waterUnit;
    }


    public void setResetGoalStatusAt(Long resetGoalStatusAt) {
        this.resetGoalStatusAt = resetGoalStatusAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaterUnit(int waterUnit) {
        this.waterUnit = waterUnit;
    }

    public void setWaterWeight(int waterWeight) {
        this.waterWeight = waterWeight;
    }
}
