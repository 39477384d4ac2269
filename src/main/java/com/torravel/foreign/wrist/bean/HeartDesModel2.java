/*
 * Has the same four fields, constructors and accessors as HeartDesModel, but it is a separate type
 * whose only shared parent is Object. An instance of one cannot be passed where the other is
 * expected, and a change made to one class is not carried over to the other.
 */
package com.torravel.foreign.wrist.bean;

public class HeartDesModel2 {

    private int titleDotColor;
    private String titleName;
    private String titleValue;
    private String des;

    /**
     * Takes the same positional order as the other model: dot colour, name, value, description.
     */
    public HeartDesModel2(int titleDotColor, String titleName, String titleValue, String des) {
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
    public HeartDesModel2()
    {}

}
