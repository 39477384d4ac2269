/*
 * Describes a bound scale, builds the server bind request from it, answers which kind of scale it
 * is, and is passed between Android components as a Parcelable. Most kind checks read the scale
 * type from deviceInfo when it is present. Otherwise they log that the info is missing and compare
 * the legacy scaleType field instead. Name lookups fall back from the alias, to deviceInfo's shown
 * name, to a fixed string or a table of old scaleType codes. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, or reading misaligns every later
 * field.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.remote.http.RequestParams;
import com.app.base.common.utils.date.DateUtils;

/**
 * Device
 */

public class TorraVelDeviceModel implements Parcelable {


    /**
     * Sent in the bind request as wifi_name.
     */
    public String wifiName;
    /**
     * mac地址
     */
    public String mac;
    /**
     * 绑定时间
     */
    public Date bindTime;
    /**
     * 秤名称
     */
    public String scaleName;
    /**
     * 内部型号
     */
    public String internalModel;
    /**
     * 秤类型
     */
    public Integer scaleType;
    /**
     * 别名
     */
    public String alias;
    /**
     * 标识
     */
    public Integer uploadStatus;
    /**
     * 设备类型
     */
    public Integer deviceType = 0;
    /**
     * 设备信息
     */
    public DeviceInfoModel deviceInfo = null;
    /**
     * 是否已绑定
     */
    public Integer hasBind = 0;
    /**
     * 硬件蓝牙版本
     */
    public Integer hwBleVersion;
    /**
     * 硬件软件版本
     */
    public Integer hwSoftwareVersion;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    public boolean isBatteryScale;


    /**
     * 绑定者的对应的用户ID
     */
    public Long bindUserId;

    //产品类别
    public int productCategory;

    /**
     * Leaves deviceType and hasBind at 0 and all other object fields null.
     */
    public TorraVelDeviceModel() {

    }

    /**
     * 格式化日期
     */
    /** Whether the binding is confirmed (hasBind 1). */
    public boolean isBound() {
        // hasBind is boxed, so it is null-checked before unboxing; any value other than 1,
        // including null, means not bound.
        return hasBind != null && hasBind == 1;
    }

    public String formatBindTime() {
        // Returns an empty string rather than null when there is no bind time.
        return bindTime != null ? DateUtils.formatDateWithPattern(bindTime, DateUtils.DATE_PATTERN) : "";
    }

    public boolean isDeviceTypeOne() {
        // Unboxes deviceType, so it throws if deviceType has been set to null.
        return deviceType == 1;
    }

    /**
     * 生成绑定请求
     */
    public RequestParams buildBindRequest() {
        // Produces {"device_binds":[{...}]} and puts it as a string under device_json; the alias
        // goes out under the key "demo". Gson stores null fields as JSON null.
        JsonObject deviceJson = new JsonObject();
        JsonArray array = new JsonArray();
        JsonObject bindJson = new JsonObject();
        bindJson.addProperty("mac", mac);
        bindJson.addProperty("scale_name", scaleName);
        bindJson.addProperty("internal_model", internalModel);
        bindJson.addProperty("demo", alias);
        bindJson.addProperty("hw_ble_version", hwBleVersion);
        bindJson.addProperty("hw_software_version", hwSoftwareVersion);
        bindJson.addProperty("device_type", deviceType);
        bindJson.addProperty("wifi_name", wifiName);
        bindJson.addProperty("product_category", productCategory);
        // The bind time is sent as Unix seconds under created_at.
        bindJson.addProperty("created_at", DateUtils.getUnixSeconds(bindTime));
        array.add(bindJson);
        deviceJson.add("device_binds", array);
        RequestParams req = new RequestParams();
        req.put("device_json", deviceJson.toString());
        return req;
    }

    /**
     * The model's scale type takes precedence. The fallback compares the boxed scaleType with an
     * int, so a null scaleType throws there.
     */
    public boolean isHeightWeightAllInOne() {
        if (null != deviceInfo) {
            // When deviceInfo exists, only its scale type decides, and scaleType is ignored.
            return deviceInfo.getScaleType() == 15 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为身高一体机时设备信息为null");
        }
        return scaleType == 15 ? true : false;
    }

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Order is non-empty alias, then the model's shown name, then "Yolanda".
     */
    public String getDisplayName() {
        // An empty alias counts as missing, the same as null.
        if (alias != null && !alias.isEmpty()) {
            return alias;
        } else {
            if (null != deviceInfo) {
                // A deviceInfo with a null shown name drops through to the fixed default.
                if (deviceInfo.getShowName() != null) {
                    return deviceInfo.getShowName();
                }
            }
        }

        return "Yolanda";
    }

    public String getDeviceInternalModel() {
        if (null != deviceInfo) {
            return deviceInfo.getInternalModel();
        }

        // Returns an empty string, not null, when there is no deviceInfo.
        return "";
    }

    /**
     * When deviceInfo is present its shown name is returned even if null; the switch only maps the old
     * scaleType codes 0 to 7.
     */
    public String getScaleModelName() {
        // A null shown name is returned as it is, without falling back to the code table.
        if (null != deviceInfo) {
            return deviceInfo.getShowName();
        }
        if (null == scaleType) {
            return "Yolanda";
        }
        String name;

        // Maps legacy codes, e.g. scaleType 3 gives "CS30A", while 9 hits the default and gives
        // lowercase "yolanda" (a null scaleType gave "Yolanda" above).
        switch (scaleType) {

            case 0:
                name = "CS20A";
                break;
            case 1:
                name = "CS10C";
                break;
            case 2:
                name = "CS10";
                break;
            case 3:
                name = "CS30A";
                break;
            case 4:
                name = "CS20E";
                break;
            case 5:
                name = "CS20F";
                break;
            case 6:
                name = "CS20G";
                break;
            case 7:
                name = "CS30C";
                break;
            default:
                name = "yolanda";
                break;
        }

        return name;
    }


    public String getAliasOrModelName() {
        // TextUtils.isEmpty treats null and "" alike, so either one uses the model name.
        if (TextUtils.isEmpty(alias)) {
            return getScaleModelName();
        } else {
            return alias;
        }

    }

    public String getDeviceInfoCode() {
        if (null != deviceInfo) {
            // Returns an empty string when there is no deviceInfo.
            return deviceInfo.getCode();
        }

        return "";
    }

    public boolean isBleEightElectrode() {
        if (null != deviceInfo) {
            return deviceInfo.getScaleType() == 16 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为单蓝牙八电极秤时设备信息为null");
        }
        return scaleType == 16 ? true : false;
    }

    public boolean isBleVaScale() {
        if (null != deviceInfo) {
            return deviceInfo.getScaleType() == 21 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为单蓝牙va秤时设备信息为null");
        }
        return scaleType == 21 ? true : false;
    }

    public boolean isBleVa2Scale() {
        if (null != deviceInfo) {
            return deviceInfo.getScaleType() == 17 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为单蓝牙va秤时设备信息为null");
        }
        return scaleType == 17 ? true : false;
    }

    public boolean isBleScaleType18() {
        if (null != deviceInfo) {
            // Unlike the other kind checks, a missing deviceInfo gives false here, with no
            // scaleType fallback and no log.
            return deviceInfo.getScaleType() == 18 ? true : false;
        }
        return false;
    }

    public boolean isDualModeScale() {
        if (null != deviceInfo) {
            return deviceInfo.getScaleType() == 8 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为双模秤时设备信息为null");
        }
        return scaleType == 8 ? true : false;
    }

    public boolean isQnScaleZeroModel() {
        // Needs scaleName to be non-null; internalModel is only read once scaleName equals
        // "QN-Scale".
        if (scaleName.equals("QN-Scale") && internalModel.equals("0000"))
            return true;
        return false;
    }

    public boolean isTouchScale() {
        if (null != deviceInfo) {
            return deviceInfo.getScaleType() == 9 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为触摸秤时设备信息为null");
        }

        return scaleType == 9 ? true : false;
    }

    public boolean isSpecialScale() {
        // True for scale types 11, 12, 17 or 21; each check logs on its own, so a missing
        // deviceInfo can produce up to four log lines.
        return isDualMode11Scale() || isEightElectrodeScale() || isBleVa2Scale() || isBleVaScale();
    }

    public boolean isEightElectrodeScale() {
        if (null != deviceInfo) {
            return deviceInfo.getScaleType() == 12 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为八电极秤时设备信息为null");
        }

        return scaleType == 12 ? true : false;
    }

    public boolean isDualMode11Scale() {
        if (null != deviceInfo) {
            return deviceInfo.getScaleType() == 11 ? true : false;
        } else {
            LogUtils.log(getClass().getSimpleName(), "判断是否为双模秤时设备信息为null");
        }
        return scaleType == 11 ? true : false;
    }

    public boolean isWifiScale() {
        // deviceType 2 short-circuits; otherwise scaleName must be non-null.
        return deviceType == 2 || scaleName.equals("QN-Wifi");
    }

    @Override
    public String toString() {
        return "TorraVelDeviceModel{" +
                "mac='" + mac + '\'' +
                ", bindTime=" + bindTime +
                ", scaleName='" + scaleName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", scaleType=" + scaleType +
                ", alias='" + alias + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", deviceType=" + deviceType +
                ", deviceInfo=" + deviceInfo +
                ", hasBind=" + hasBind +
                ", hwBleVersion=" + hwBleVersion +
                ", hwSoftwareVersion=" + hwSoftwareVersion +
                ", isBatteryScale=" + isBatteryScale +
                ", wifiName='" + wifiName + '\'' +
                ", bindUserId=" + bindUserId +
                ", productCategory=" + productCategory +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        // -1 marks a null bindTime; the Parcel constructor turns -1 back into null.
        dest.writeLong(this.bindTime != null ? this.bindTime.getTime() : -1);
        dest.writeString(this.scaleName);
        dest.writeString(this.internalModel);
        // writeValue keeps nulls for the boxed Integer fields, which writeInt could not.
        dest.writeValue(this.scaleType);
        dest.writeString(this.alias);
        dest.writeValue(this.uploadStatus);
        dest.writeValue(this.deviceType);
        // Written as a nested Parcelable and read back with DeviceInfoModel's class loader.
        dest.writeParcelable(this.deviceInfo, flags);
        dest.writeValue(this.hasBind);
        dest.writeValue(this.hwBleVersion);
        dest.writeValue(this.hwSoftwareVersion);
        dest.writeByte(this.isBatteryScale ? (byte) 1 : (byte) 0);
        // A null bindUserId is written as 0, so it reads back as 0L, not null.
        dest.writeLong(this.bindUserId != null ? this.bindUserId : 0);
        dest.writeInt(this.productCategory);
    }

    protected TorraVelDeviceModel(Parcel in) {
        // These defaults are overwritten by the values read below.
        this.deviceType = 0;
        this.hasBind = 0;
        this.mac = in.readString();
        long tmpBindTime = in.readLong();
        this.bindTime = tmpBindTime == -1 ? null : new Date(tmpBindTime);
        this.scaleName = in.readString();
        this.internalModel = in.readString();
        // The read order must match writeToParcel exactly, since the parcel holds only values and
        // no field names.
        this.scaleType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.alias = in.readString();
        this.uploadStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deviceInfo = in.readParcelable(DeviceInfoModel.class.getClassLoader());
        this.hasBind = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hwBleVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hwSoftwareVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isBatteryScale = in.readByte() != 0;
        this.bindUserId = in.readLong();
        this.productCategory = in.readInt();
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild single instances and typed arrays.
     */
    public static final Creator<TorraVelDeviceModel> CREATOR = new Creator<TorraVelDeviceModel>() {
        @Override
        public TorraVelDeviceModel createFromParcel(Parcel source) {
            return new TorraVelDeviceModel(source);
        }

        @Override
        public TorraVelDeviceModel[] newArray(int size) {
            return new TorraVelDeviceModel[size];
        }
    };

    /**
     * A scale that keeps its users itself (the Wi-Fi scale protocol): the Wi-Fi scales, whose users
     * ScaleUserRepository syncs.
     */
    public boolean isWspScale() {
        // Gives the same answer as isWifiScale, so it has the same condition on deviceType and
        // scaleName.
        return isWifiScale();
    }
}
