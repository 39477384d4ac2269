package app.core.response.model;

import com.google.gson.annotations.SerializedName;

import app.scale.network.result.ApiResult;

/**
 * An API answer that carries one number in "data".
 */
public class DataResponse extends ApiResult {
    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }
}
