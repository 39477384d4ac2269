/*
 * Plain data holder for one named setting value tied to a user, mapped to and from JSON by Gson
 * through the serialized names on its fields. The no-argument constructor lets Gson build an
 * instance before filling its fields.
 */
package alnobex.client.module.core.setting;

import com.google.gson.annotations.SerializedName;

public class UserSetting {
    /**
     * Has no serialized name, so Gson maps it under its field name, id.
     */
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    @SerializedName("user_id")
    private Long userId;

    /**
     * Boxed, so a missing JSON field leaves it null rather than zero.
     */
    @SerializedName("removable")
    private Integer removable;

    public UserSetting() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getRemovable() {
        return removable;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemovable(Integer removable) {
        this.removable = removable;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUserId(Long user_id) {
        this.userId = user_id;
    }

    public UserSetting(Long id) {
        this.id = id;
    }

    public UserSetting(Long id, String name, String value, Long user_id, Integer removable) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.userId = user_id;
        this.removable = removable;
    }
}
