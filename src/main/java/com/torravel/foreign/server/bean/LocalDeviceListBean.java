/*
 * Gson data holder carrying a subset of LocalDeviceInfoBean's JSON keys (scale_name,
 * internal_model, bind_timestamp, mac, logo, product_category, model) plus a string "type" key.
 * Its accessors copy values without checks.
 */
package com.torravel.foreign.server.bean;

import com.google.gson.annotations.SerializedName;

public class LocalDeviceListBean {
    @SerializedName("scale_name")
    private String scaleName;
    // 设备硬件型号
    @SerializedName("internal_model")
    private String internalModel;


    /**
     * Same key and long type as in LocalDeviceInfoBean, so one JSON object can populate either
     * bean for their shared fields.
     */
    @SerializedName("bind_timestamp")
    private long bindTimestamp;


    @SerializedName("mac")
    private String mac;
    /**
     * type has no counterpart in LocalDeviceInfoBean; a payload without it leaves the field null.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("logo")
    private String logo;

    /**
     * -1 remains when product_category is absent, which relies on the no-arg constructor below
     * running.
     */
    @SerializedName("product_category")
    private int productCategory = -1;

    @SerializedName("model")
    private String model;

    /**
     * Gson calls this constructor, which lets the productCategory initializer take effect.
     */
    public LocalDeviceListBean() {
    }

    public long getBindTimestamp() {
        return bindTimestamp;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getMac() {
        return mac;
    }

    public String getLogo() {
        return logo;
    }

    public String getModel() {
        return model;
    }

    public int getProductCategory() {
        return productCategory;
    }

    public String getScaleName() {
        return scaleName;
    }

    public String getType() {
        return type;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setBindTimestamp(long bindTimestamp) {
        this.bindTimestamp = bindTimestamp;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Summary text only, not the JSON form; its labels are Java field names rather than the
     * serialized keys.
     */
    @Override
    public String toString() {
        return "LocalDeviceListBean{" +
                "scaleName='" + scaleName +
                "'internalModel='" + internalModel +
                "'bindTimestamp='" + bindTimestamp + '\'' +
                ", mac='" + mac + '\'' +
                ", type='" + type + '\'' +
                ", logo='" + logo + '\'' +
                ", model='" + model  + '\'' +
                ", productCategory='" + productCategory +'\'' +
                '}';
    }
}
