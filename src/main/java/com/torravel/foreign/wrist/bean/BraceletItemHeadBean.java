/*
 * Holds four text values for a step summary (step count, step target, calorie and distance) as
 * plain Strings, set all at once through the four-argument constructor or one at a time through
 * setters. Nothing parses, validates or links them.
 */
package com.torravel.foreign.wrist.bean;

public class BraceletItemHeadBean {

    private String stepNum;
    private String stepTarget;
    private String calorie;
    private String distance;

    public String getStepNum() {
        return stepNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getStepTarget() {
        return stepTarget;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
    }

    @Override
    public String toString() {
        return "BraceletItemHeadBean{" +
                "stepNum='" + stepNum + '\'' +
                ", stepTarget='" + stepTarget + '\'' +
                ", calorie='" + calorie + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }

    /**
     * Leaves every field null. A caller that renders the values before calling the setters gets
     * null, which toString prints as the word null.
     */
    public BraceletItemHeadBean() {
    }

    /**
     * All four arguments are positional Strings, so swapping two of them still compiles without
     * any error.
     */
    public BraceletItemHeadBean(String stepNum, String stepTarget, String calorie, String distance) {
        this.stepNum = stepNum;
        this.stepTarget = stepTarget;
        this.calorie = calorie;
        this.distance = distance;
    }

}
