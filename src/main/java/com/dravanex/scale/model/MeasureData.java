package com.dravanex.scale.model;

/**
 * The state of a measurement in progress as a broadcast scale tells it: the scale's category, its
 * measuring state and sub type, and the unit it shows.
 */
public class MeasureData {
    private int category;
    private int state;
    private int subType;
    private int unit;

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
