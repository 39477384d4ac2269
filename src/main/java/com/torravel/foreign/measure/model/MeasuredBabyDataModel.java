package com.torravel.foreign.measure.model;

import app.health.data.db.entity.GrowthRecord;

/**
 * A baby's growth record as the history lists it.
 */
public class MeasuredBabyDataModel {
    private GrowthRecord babyModel;

    public GrowthRecord getBabyModel() {
        return babyModel;
    }

    public void setBabyModel(GrowthRecord babyModel) {
        this.babyModel = babyModel;
    }
}
