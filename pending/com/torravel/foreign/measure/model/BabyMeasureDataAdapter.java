package com.torravel.foreign.measure.model;

import java.util.Date;

import core.library.base.measure.history.HistoryItem;
import core.library.base.record.model.MeasureRecord;
import ext.annotation.nullness.NullnessHint;

/**
 * Only getDate and the measure data accessors use the wrapped model. Every other HistoryItem
 * member returns a fixed default or ignores its argument.
 */
public class BabyMeasureDataAdapter implements HistoryItem {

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


    @NullnessHint
    @Override
    public String getScaleName() {
        return null;
    }

    @Override
    public void setScaleName(@NullnessHint String scaleName) {

    }

    @NullnessHint
    @Override
    public String getInternalModel() {
        return null;
    }

    @Override
    public void setInternalModel(@NullnessHint String internalModel ) {

    }

    @Override
    public void setServerId(long serverId ) {

    }

    @NullnessHint
    @Override
    public Date getDate() {
        return new Date(babyMeasureData.getTimestamp() * 1000L);
    }

    @Override
    public int compareTo(@NullnessHint MeasureRecord another) {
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
