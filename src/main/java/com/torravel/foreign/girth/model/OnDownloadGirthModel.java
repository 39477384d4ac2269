package com.torravel.foreign.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.scale.data.model.entity.BodyMeasurement;

/**
 * A user's girth records as the backend lists them.
 */
public class OnDownloadGirthModel {

    @SerializedName("girths_ary")
    private List<BodyMeasurement> girths;

    public List<BodyMeasurement> getGirths() {
        return girths;
    }
}
