package com.torravel.foreign.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.health.data.db.entity.GirthGoal;

/**
 * A user's girth goals as the backend lists them.
 */
public class OnDownloadGirthGoalModel {

    @SerializedName("girth_goals_ary")
    private List<GirthGoal> girthGoals;

    public List<GirthGoal> getGirthGoals() {
        return girthGoals;
    }
}
