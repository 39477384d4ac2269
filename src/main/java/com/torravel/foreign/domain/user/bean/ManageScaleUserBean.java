package com.torravel.foreign.domain.user.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The users a scale keeps, as the backend lists them for the scale-user management screen; null
 * when the answer carries no list.
 */
public class ManageScaleUserBean {
    @SerializedName("scale_users")
    public List<ScaleUsersBean> scaleUsers;
}
