/*
 * Wraps a BabyMeasureDataModel so it can stand in where a ScaleHistoryBean is expected. Only
 * getDate and the measure-data getter and setter use the wrapped model. Every other getter returns
 * a fixed zero, false or null, and every other setter ignores its argument. setMeasureData must be
 * called before getDate.
 */
package com.torravel.foreign.measure.model;

import java.util.Date;

import androidx.annotation.Nullable;

import com.app.core.history.bean.ScaleHistoryBean;

public class BabyMeasureDataAdapter implements ScaleHistoryBean {

    private BabyMeasureDataModel babyMeasureData;

    @Override
    public void setUserId(long userId ) {

    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public long getMeasureTimeStamp() {
        return 0;
    }

    @Override
    public boolean isHistorySelected() {
        return false;
    }

    @Override
    public void setHistorySelected(boolean historySelected) {

    }


    @Nullable
    @Override
    public String getScaleName() {
        return null;
    }

    @Override
    public void setScaleName(@Nullable String scaleName) {

    }

    @Nullable
    @Override
    public String getInternalModel() {
        return null;
    }

    @Override
    public void setInternalModel(@Nullable String internalModel ) {

    }

    @Override
    public void setServerId(long serverId ) {

    }

    @Nullable
    @Override
    public Date getDate() {
        // The model's timestamp is taken as seconds and scaled to milliseconds, e.g. 1700000000
        // becomes 1700000000000 ms; throws NullPointerException if no model was set.
        return new Date(babyMeasureData.getTimestamp() * 1000L);
    }

    @Override
    public int compareTo(@Nullable ScaleHistoryBean another) {
        // Every pair compares as equal, so sorting a list of these leaves it in its original
        // order.
        return 0;
    }

    @Override
    public long getServerId() {
        return 0;
    }

    public BabyMeasureDataModel getMeasureData() {
        return babyMeasureData;
    }

    public void setMeasureData(BabyMeasureDataModel babyMeasureDataModel) {
        this.babyMeasureData = babyMeasureDataModel;
    }
}
