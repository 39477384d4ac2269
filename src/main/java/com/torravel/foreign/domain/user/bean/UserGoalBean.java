package com.torravel.foreign.domain.user.bean;

/**
 * A user's weight and body-fat goal as the goal screen sets it: sent to the backend and kept on
 * the user (goal weight, body-fat goal, the starting values and whether each goal is reached).
 */
public class UserGoalBean {
    public long id;
    public float weightGoal;
    public float bodyfatGoal;
    public float initialWeight;
    public float initialBodyfat;
    public int reachGoalWeightFlag;
    public int reachGoalBodyfatFlag;
    /** As the goal screen fills it: the user, and the weight (kg) and body fat it starts from, in units 0 (kg, %). */
    public long userId;
    public float weight;
    public float bodyfat;
    public int weightUnit;
    public int bodyfatUnit;
}
