/*
 * Holds one girth record for upload: who took it (user_id), with which tape (scale_name,
 * internal_model, mac), when and in which time zone, a length and a unit code for each of twelve
 * body sites, and whr_value. Every field is written through its own setter and none has a getter,
 * so the values leave the object only as a whole, by field name, when it is turned into JSON. A
 * field never set keeps Java's default: 0 for numbers and codes, null for strings.
 */
package com.torravel.foreign.girth.model;

/**
 * A girth record as it is sent to the backend: its fields are the JSON keys.
 */
public class OnUploadGirthModel {

    /**
     * The owner's id as a number; nothing checks it, so 0 is sent if it is never set.
     */
    private long user_id;
    /**
     * scale_name, internal_model and mac describe the measuring device; all three stay null unless
     * set.
     */
    private String scale_name;
    private String internal_model;
    private String mac;
    /**
     * The setter stores the number unchanged, with no conversion between units of time.
     */
    private long time_stamp;
    private String time_zone;
    /**
     * Each site is a pair of fields, a float length and an int unit code; the two are set
     * separately, so a caller must set both, or the unit stays 0 whatever the value.
     */
    private float neck_value;
    private int neck_unit;
    private float shoulder_value;
    private int shoulder_unit;
    private float left_arm_value;
    private int left_arm_unit;
    private float right_arm_value;
    private int right_arm_unit;
    private float chest_value;
    private int chest_unit;
    private float waist_value;
    private int waist_unit;
    private float hip_value;
    private int hip_unit;
    private float left_thigh_value;
    private int left_thigh_unit;
    private float right_thigh_value;
    private int right_thigh_unit;
    private float left_calf_value;
    private int left_calf_unit;
    private float right_calf_value;
    private int right_calf_unit;
    private float abdomen_value;
    private int abdomen_unit;
    /**
     * The only measured value with no unit field beside it.
     */
    private float whr_value;

    /**
     * Setters only: each replaces one field and returns nothing, so they cannot be chained.
     */
    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setScale_name(String scale_name) {
        this.scale_name = scale_name;
    }

    public void setInternal_model(String internal_model) {
        this.internal_model = internal_model;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setNeck_value(float neck_value) {
        this.neck_value = neck_value;
    }

    public void setNeck_unit(int neck_unit) {
        this.neck_unit = neck_unit;
    }

    public void setShoulder_value(float shoulder_value) {
        this.shoulder_value = shoulder_value;
    }

    public void setShoulder_unit(int shoulder_unit) {
        this.shoulder_unit = shoulder_unit;
    }

    public void setLeft_arm_value(float left_arm_value) {
        this.left_arm_value = left_arm_value;
    }

    public void setLeft_arm_unit(int left_arm_unit) {
        this.left_arm_unit = left_arm_unit;
    }

    public void setRight_arm_value(float right_arm_value) {
        this.right_arm_value = right_arm_value;
    }

    public void setRight_arm_unit(int right_arm_unit) {
        this.right_arm_unit = right_arm_unit;
    }

    public void setChest_value(float chest_value) {
        this.chest_value = chest_value;
    }

    public void setChest_unit(int chest_unit) {
        this.chest_unit = chest_unit;
    }

    public void setWaist_value(float waist_value) {
        this.waist_value = waist_value;
    }

    public void setWaist_unit(int waist_unit) {
        this.waist_unit = waist_unit;
    }

    public void setHip_value(float hip_value) {
        this.hip_value = hip_value;
    }

    public void setHip_unit(int hip_unit) {
        this.hip_unit = hip_unit;
    }

    public void setLeft_thigh_value(float left_thigh_value) {
        this.left_thigh_value = left_thigh_value;
    }

    public void setLeft_thigh_unit(int left_thigh_unit) {
        this.left_thigh_unit = left_thigh_unit;
    }

    public void setRight_thigh_value(float right_thigh_value) {
        this.right_thigh_value = right_thigh_value;
    }

    public void setRight_thigh_unit(int right_thigh_unit) {
        this.right_thigh_unit = right_thigh_unit;
    }

    public void setLeft_calf_value(float left_calf_value) {
        this.left_calf_value = left_calf_value;
    }

    public void setLeft_calf_unit(int left_calf_unit) {
        this.left_calf_unit = left_calf_unit;
    }

    public void setRight_calf_value(float right_calf_value) {
        this.right_calf_value = right_calf_value;
    }

    public void setRight_calf_unit(int right_calf_unit) {
        this.right_calf_unit = right_calf_unit;
    }

    public void setAbdomen_value(float abdomen_value) {
        this.abdomen_value = abdomen_value;
    }

    public void setAbdomen_unit(int abdomen_unit) {
        this.abdomen_unit = abdomen_unit;
    }

    public void setWhr_value(float whr_value) {
        this.whr_value = whr_value;
    }
}
