package com.torravel.foreign.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's answer to uploaded girth goals: their ids, in the order they were sent (empty when
 * it gave none).
 */
public class GirthUploadModel {

    @SerializedName("girth_goal_ids")
    private List<Long> ids;

    public List<Long> getIds() {
        return ids == null ? new ArrayList<>() : ids;
    }
}
