/*
 * Holds device values: BLE and firmware version numbers, battery info, a company code, a code and
 * a timestamp, as plain fields with paired accessors and a toString for logging. Unlike the other
 * beans, no field has @SerializedName, so a reflective JSON mapper would use the Java field names,
 * such as bleVersion, as keys.
 */
package com.torravel.foreign.wrist.bean;

public class WristBandInfoBean {
    private int bleVersion;
    private int firmwareVersion;
    private int batteryInfo;
    private int companyCode;
    private int code;
    private long timestamp;

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public int getBleVersion() {
        return bleVersion;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public int getCode() {
        return code;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Every field is numeric, so all values print unquoted. A bean that was never set prints 0
        // for each field.
        return "WristBandInfoBean{" +
                "bleVersion=" + bleVersion +
                ", firmwareVersion=" + firmwareVersion +
                ", batteryInfo=" + batteryInfo  +
                ", companyCode=" + companyCode +
                ", code=" + code +
                ", timestamp=" + timestamp +
                '}';
    }
}
