/*
 * Gson data holder describing one bound device: each field maps to a snake_case JSON key through
 * @SerializedName, and plain getters and setters copy values in and out without validation or
 * conversion. The public no-arg constructor lets Gson run field initializers, so productCategory
 * stays -1 when the JSON omits it, while other numbers default to zero and strings to null.
 */
package com.torravel.foreign.server.bean;

import com.google.gson.annotations.SerializedName;

public class LocalDeviceInfoBean {
    /**
     * -1 is what remains when the key is missing, so it can be told apart from an explicit 0.
     */
    @SerializedName("product_category")
    private int productCategory = -1;
    /**
     * The JSON key strings, not the Java field names, define the wire format; renaming a field is
     * harmless, but changing a key breaks parsing of existing payloads.
     */
    @SerializedName("wifi_name")
    private String wifiName;
    @SerializedName("company")
    private String company;
    /**
     * Nothing here checks that user_current_count stays within user_max_count; both are stored as
     * received.
     */
    @SerializedName("user_max_count")
    private int userMaxCount;
    @SerializedName("user_current_count")
    private int userCurrentCount;


    /**
     * 设备名称
     */
    @SerializedName("scale_name")
    private String scaleName;
    /**
     * Stored as a plain int; any ordering or comparison of versions is left to callers.
     */
    @SerializedName("scale_version")
    private int scaleVersion;


    @SerializedName("model")
    private String model;
    // 设备硬件型号
    @SerializedName("internal_model")
    private String internalModel;




    @SerializedName("mac")
    private String mac;
    /**
     * Held as a long, so values past the int range are kept intact; the class neither sets nor
     * interprets its unit.
     */
    @SerializedName("bind_timestamp")
    private long bindTimestamp;
    @SerializedName("logo")
    private String logo;

    /**
     * 秤端版本
     */
    @SerializedName("firmware_version")
    private int firmwareVersion;


    /**
     * Keep this no-arg constructor: Gson uses it, which is what lets the field initializers apply
     * during deserialization.
     */
    public LocalDeviceInfoBean() {
    }

    public long getBindTimestamp() {
        return bindTimestamp;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    public void setUserMaxCount(int userMaxCount) {
        this.userMaxCount = userMaxCount;
    }

    public void setUserCurrentCount(int userCurrentCount) {
        this.userCurrentCount = userCurrentCount;
    }

    public String getCompany() {
        return company;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getLogo() {
        return logo;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public int getProductCategory() {
        return productCategory;
    }

    public int getScaleVersion() {
        return scaleVersion;
    }

    public String getScaleName() {
        return scaleName;
    }

    public int getUserCurrentCount() {
        return userCurrentCount;
    }

    public int getUserMaxCount() {
        return userMaxCount;
    }

    public void setBindTimestamp(long bindTimestamp) {
        this.bindTimestamp = bindTimestamp;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Human-readable dump, not the JSON wire form; serialize with Gson when the keys matter.
     */
    @Override
    public String toString() {
        return "LocalDeviceInfoBean{" +
                "scaleName='" + scaleName +
                "'internalModel='" + internalModel + '\'' +
                ", mac='" + mac + '\'' +
                ", bind_timestamp=" + bindTimestamp +
                ", logo='" + logo + '\'' +
                ", firmwareVersion=" + firmwareVersion +
                ", productCategory=" + productCategory +
                ", wifiName='" + wifiName + '\'' +
                ", company='" + company + '\'' +
                ", userMaxCount=" + userMaxCount +
                ", userCurrentCount=" + userCurrentCount +
                ", userCurrentCount=" + model +
                ", scaleVersion=" + scaleVersion +
                '}';
    }
}
