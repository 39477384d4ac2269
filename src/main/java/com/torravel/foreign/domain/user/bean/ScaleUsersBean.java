package com.torravel.foreign.domain.user.bean;

import com.google.gson.annotations.SerializedName;

/** One user a scale keeps, as the scale-user management screen lists them. */
public class ScaleUsersBean {
    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String name;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
