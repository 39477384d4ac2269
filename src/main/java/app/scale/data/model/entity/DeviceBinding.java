/*
 * Describes the link between a scale and a user, together with the scale's identifying and
 * hardware details, as a plain object that Gson maps to JSON through @SerializedName. Several Java
 * names differ from their JSON keys, so the annotation, not the field name, decides which key the
 * data uses. Fields are boxed and start null, and they are filled by Gson, by setters, or all at
 * once by the full constructor, with no checks.
 */
package app.scale.data.model.entity;

import com.google.gson.annotations.SerializedName;

public class DeviceBinding {

    private Long id;

    @SerializedName("mac")
    private String mac;

    @SerializedName("b_user_id")
    private Long userId;

    /**
     * Stored as java.util.Date; how the created_at text becomes a Date depends on the Date
     * handling of the Gson instance that reads it.
     */
    @SerializedName("created_at")
    private java.util.Date bindTime;

    /**
     * The field scaleType is read from the hw_ble_version key, so renaming the field keeps the
     * mapping but editing the annotation changes it.
     */
    @SerializedName("hw_ble_version")
    private Integer scaleType;

    @SerializedName("hw_software_version")
    private Integer softwareVersion;

    @SerializedName("device_type")
    private Integer deviceType;

    @SerializedName("scale_name")
    private String scaleName;

    @SerializedName("internal_model")
    private String internalModel;

    /**
     * alias is read from and written to the demo key.
     */
    @SerializedName("demo")
    private String alias;

    /**
     * Like id, uploadStatus has no annotation and uses its field name as the JSON key.
     */
    private Integer uploadStatus;

    /**
     * Boolean rather than boolean, so a missing is_battery_scale key leaves null, and unboxing
     * getBatteryScale() then throws a NullPointerException.
     */
    @SerializedName("is_battery_scale")
    private Boolean isBatteryScale;

    @SerializedName("wifi_name")
    private String wifiName;

    @SerializedName("product_category")
    private Integer productCategory;

    /**
     * Gson can create instances through this no-argument constructor, leaving absent keys null.
     */
    public DeviceBinding() {

    }

    public String getAlias() {
        return this.alias;
    }

    public void setBatteryScale(Boolean batteryScale) {
        isBatteryScale = batteryScale;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getUserId() {
        return userId;
    }

    public void setProductCategory(Integer productCategory) {
        this.productCategory = productCategory;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setSoftwareVersion(Integer softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setUserId(Long useId) {
        this.userId = useId;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public java.util.Date getBindTime() {
        return bindTime;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public Boolean getBatteryScale() {
        return isBatteryScale;
    }

    public String getMac() {
        return mac;
    }

    public Integer getProductCategory() {
        return productCategory;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public String getScaleName() {
        return scaleName;
    }

    public Integer getSoftwareVersion() {
        return softwareVersion;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setAlias(String demo) {
        this.alias = demo;
    }

    public void setBindTime(java.util.Date bindTime) {
        this.bindTime = bindTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Sets only id; every other field stays null.
     */
    public DeviceBinding(Long id) {
        this.id = id;
    }

    /**
     * Takes all 14 fields positionally in declaration order; adjacent Integer parameters such as
     * scaleType, sofeWareVersion and deviceType can be swapped without any compile error.
     */
    public DeviceBinding(Long id, String mac, Long useId, java.util.Date bindTime, Integer scaleType, Integer sofeWareVersion, Integer deviceType, String scaleName, String internalModel, String alias, Integer uploadStatus, Boolean isBatteryScale, String wifi_name, Integer productCategory) {
        this.id = id;
        this.mac = mac;
        this.userId = useId;
        this.bindTime = bindTime;
        this.scaleType = scaleType;
        this.softwareVersion = sofeWareVersion;
        this.deviceType = deviceType;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.alias = alias;
        this.uploadStatus = uploadStatus;
        this.isBatteryScale = isBatteryScale;
        this.wifiName = wifi_name;
        this.productCategory = productCategory;
    }
}
