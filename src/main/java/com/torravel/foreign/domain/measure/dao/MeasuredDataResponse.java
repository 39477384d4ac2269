package com.torravel.foreign.domain.measure.dao;

import com.google.gson.annotations.SerializedName;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.List;

import app.scale.network.result.ApiResult;

/**
 * The server's answer to a request for a user's measurement records: the records, as the backend
 * lists them.
 */
public class MeasuredDataResponse extends ApiResult {
    @SerializedName("measurements_ary")
    public List<MeasuredDataModel> measurements;
}
