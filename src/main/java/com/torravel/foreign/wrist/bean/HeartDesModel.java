/*
 * Holds one titled entry made of an int dot colour, a title name, a title value and a description.
 * It is filled through the four-argument constructor, or field by field through setters after the
 * no-argument constructor.
 */
package com.torravel.foreign.wrist.bean;

public class HeartDesModel {

    private int titleDotColor;
    private String titleName;
    private String titleValue;
    private String des;

    /**
     * The three String parameters follow titleDotColor in the order name, value, description.
     * Swapping any of them compiles without error.
     */
    public HeartDesModel(int titleDotColor, String titleName, String titleValue, String des) {
        this.titleDotColor = titleDotColor;
        this.titleName = titleName;
        this.titleValue = titleValue;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public int getTitleDotColor() {
        return titleDotColor;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setTitleDotColor(int titleDotColor) {
        this.titleDotColor = titleDotColor;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    @Override
    public String toString() {
        return "HeartDesModel{" +
                "titleDotColor=" + titleDotColor +
                ", titleName='" + titleName + '\'' +
                ", titleValue='" + titleValue + '\'' +
                ", des='" + des + '\'' +
                '}';
    }

    /**
     * Leaves titleDotColor at 0 and the three Strings null.
     */
    public HeartDesModel()
    {}

}
