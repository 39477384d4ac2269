package com.torravel.foreign.girth.model;

/**
 * A girth goal as it is sent to the backend: its fields are the JSON keys. The goal and the
 * measurement it starts from (initial) each carry their unit (0 cm, 1 inch); setup_goal_at is the
 * start of the day it was set, in seconds.
 */
public class OnUploadGirthGoalModel {

    private long user_id;
    private String girth_type;
    private long setup_goal_at;
    private float goal_value;
    private int goal_unit;
    private float initial_value;
    private int initial_unit;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getGirth_type() {
        return girth_type;
    }

    public void setGirth_type(String girth_type) {
        this.girth_type = girth_type;
    }

    public long getSetup_goal_at() {
        return setup_goal_at;
    }

    public void setSetup_goal_at(long setup_goal_at) {
        this.setup_goal_at = setup_goal_at;
    }

    public float getGoal_value() {
        return goal_value;
    }

    public void setGoal_value(float goal_value) {
        this.goal_value = goal_value;
    }

    public int getGoal_unit() {
        return goal_unit;
    }

    public void setGoal_unit(int goal_unit) {
        this.goal_unit = goal_unit;
    }

    public float getInitial_value() {
        return initial_value;
    }

    public void setInitial_value(float initial_value) {
        this.initial_value = initial_value;
    }

    public int getInitial_unit() {
        return initial_unit;
    }

    public void setInitial_unit(int initial_unit) {
        this.initial_unit = initial_unit;
    }
}
