package com.torravel.foreign.measure.model;

/**
 * One row of the measurement list to compare from: the summary (type 0), a month (type 1, its
 * title) or a measurement (type 2).
 */
public class CorrelationDataModel {
    public static final int TYPE_SUMMARY = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_MEASUREMENT = 2;

    private int itemType;
    private String title;
    private MeasuredDataModel measuredData;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MeasuredDataModel getMeasuredData() {
        return measuredData;
    }

    public void setMeasuredData(MeasuredDataModel measuredData) {
        this.measuredData = measuredData;
    }
}
