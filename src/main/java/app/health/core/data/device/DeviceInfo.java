/*
 * Holds a device status snapshot for one user as a Gson-bound bean: each annotated field maps to
 * the JSON key shown, and id maps to "id". Every value is boxed, so absent keys stay null.
 * Instances are made empty, with only an id, or with all eight values, and are then changed
 * through setters that store their argument unchanged.
 */
package app.health.core.data.device;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("batteryInfo")
    private Integer batteryInfo;
    @SerializedName("bleVersion")
    private Integer bleVersion;
    /**
     * Unlike the other fields, this one keeps the key's snake_case spelling in its own name, so
     * its accessors are getB_user_id and setB_user_id.
     */
    @SerializedName("b_user_id")
    private Long b_user_id;
    @SerializedName("code")
    private Integer code;
    @SerializedName("companyCode")
    private Integer companyCode;
    @SerializedName("firmwareVersion")
    private Integer firmwareVersion;
    private Long id;
    @SerializedName("timestamp")
    private Long timestamp;

    public DeviceInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments come in the order id, bUserId, bleVersion, firmwareVersion, batteryInfo,
     * companyCode, code, timestamp, which differs from the field order. The five Integer
     * parameters in the middle can be swapped without a compile error.
     */
    public DeviceInfo(Long id, Long bUserId, Integer bleVersion, Integer firmwareVersion, Integer batteryInfo, Integer companyCode, Integer code, Long timestamp) {
        this.id = id;
        this.b_user_id = bUserId;
        this.bleVersion = bleVersion;
        this.firmwareVersion = firmwareVersion;
        this.batteryInfo = batteryInfo;
        this.companyCode = companyCode;
        this.code = code;
        this.timestamp = timestamp;
    }

    public DeviceInfo() {
    }

    public Integer getBatteryInfo() {
        return this.batteryInfo;
    }

    public Integer getBleVersion() {
        return this.bleVersion;
    }

    public Long getB_user_id() {
        return this.b_user_id;
    }

    public Integer getCode() {
        return this.code;
    }

    public Integer getCompanyCode() {
        return this.companyCode;
    }

    public Integer getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public Long getId() {
        return this.id;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setBatteryInfo(Integer batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setB_user_id(Long bUserId) {
        this.b_user_id = bUserId;
    }

    public void setBleVersion(Integer bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setFirmwareVersion(Integer firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCompanyCode(Integer companyCode) {
        this.companyCode = companyCode;
    }
}
