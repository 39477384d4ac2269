package com.torravel.foreign.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The backend's answer to uploaded girth records: their ids, in the order they were sent.
 */
public class OnUploadGirthResultModel {

    @SerializedName("girth_ids")
    private List<Long> girthIds;

    public List<Long> getGirthIds() {
        return girthIds;
    }
}
