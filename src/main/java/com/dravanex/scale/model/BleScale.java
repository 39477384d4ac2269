/*
 * Holds what the app knows about one scale and carries it across Android process or component
 * boundaries as a Parcelable. The data covers identity (MAC, model id, category, type, algorithm),
 * raw firmware bytes, location strings, nested Wi-Fi, OTA and function objects, and a set of
 * boolean capability flags. writeToParcel and the Parcel constructor are mirror images: they must
 * touch the same fields in the same order and with the same encodings, or every later read shifts.
 * CREATOR is the entry Android uses to rebuild an instance from a Parcel.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;

import java.util.Arrays;

public class BleScale implements Parcelable {

    /**
     * 设备分类
     */
    private int scaleCategory;
    /**
     * Stays 0 until setScaleType runs; in the Parcel it sits second, right after scaleCategory.
     */
    private int scaleType;
    /**
     * 秤的mac
     */
    private String mac;
    /**
     * 设备算法
     */
    private int algorithm;
    /**
     * 秤的型号
     */
    private String modelId;

    /**
     * 排斥阻抗
     */
    private boolean isResistanceDisrupt;

    private boolean isSupportWSPEight;

    /**
     * Kept by reference: setFirmwareData stores the caller's array and getFirmwareData returns
     * that same array, so later edits by either side show through here.
     */
    private byte[] firmwareData;

    /**
     * 是否识别是弓式秤
     */
    private boolean isSupportBow;
    /**
     * 是否识别是Qardio秤
     */
    private boolean isQardioScale;

    /**
     * Longitude and latitude are kept as plain strings with no parsing or range check, and pass
     * through the Parcel unchanged.
     */
    private String longitude;
    private String latitude;

    /**
     * wifi
     */
    private WSPWiFIInfo wspWiFIInfo;

    private boolean isReadSN;

    /**
     * true 秤无操作锁屏
     * false 砝码过去立即锁屏
     */
    private boolean isDelayScreenOff;

    /**
     * 是否支持路由器扫描
     */
    private boolean isSupportWifiScan;

    /**
     * 是否支持客人模式
     */
    private boolean isSupportVisitorResistanceAdjust;

    /**
     * 是否支持人体识别
     */
    private boolean isSupportIdentifyWeight;

    /**
     * 是否支持更新阻抗
     */
    private boolean isSupportOverwriteResistance;

    /**
     * 是否支持秤的信息从wifi获取
     */
    private boolean isSupportWSPReadDeviceInfo;

    /**
     * 是否支持SN号从wifi获取
     */
    private boolean isSupportWSPReadSN;

    /**
     * Read through two getters, isCp30a and isCP30A, which return this same field.
     */
    private boolean isCP30A;

    /**
     * May be null; writeParcelable and readParcelable carry a null through as null.
     */
    private WspOTAInfo wspOTAInfo;
    //是否支持wifi的功能
    private NewWspSupportFunction newWspSupportFunction;

    /**
     * true日本路由器 false 平常路由器
     */
    private boolean tryJapanRouterMode;

    /**
     * Leaves every field at its Java default (0, false or null); callers fill it through the
     * setters.
     */
    public BleScale() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reading a field out of place would misread
     * that field and every one after it.
     */
    protected BleScale(Parcel in) {
        scaleCategory = in.readInt();
        scaleType = in.readInt();
        mac = in.readString();
        algorithm = in.readInt();
        modelId = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        isResistanceDisrupt = in.readByte() != 0;
        isSupportWSPEight = in.readByte() != 0;
        // Pairs with writeByteArray, which writes a length before the bytes; a null array is
        // written as length -1 and comes back as null.
        firmwareData = in.createByteArray();
        isSupportBow = in.readByte() != 0;
        isQardioScale = in.readByte() != 0;
        longitude = in.readString();
        latitude = in.readString();
        // The nested type's class loader is passed so readParcelable can find that type's CREATOR
        // when it rebuilds the object.
        wspWiFIInfo = in.readParcelable(WSPWiFIInfo.class.getClassLoader());
        wspOTAInfo = in.readParcelable(WspOTAInfo.class.getClassLoader());
        isReadSN = in.readByte() != 0;
        isDelayScreenOff = in.readByte() != 0;
        isSupportWifiScan = in.readByte() != 0;
        isSupportVisitorResistanceAdjust = in.readByte() != 0;
        isSupportIdentifyWeight = in.readByte() != 0;
        isSupportOverwriteResistance = in.readByte() != 0;
        isSupportWSPReadDeviceInfo = in.readByte() != 0;
        isSupportWSPReadSN = in.readByte() != 0;
        isCP30A = in.readByte() != 0;
        newWspSupportFunction = in.readParcelable(NewWspSupportFunction.class.getClassLoader());
        tryJapanRouterMode = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract looks up this public static field by name; createFromParcel
     * hands off to the protected constructor, and newArray builds typed arrays for Parcel array
     * reads.
     */
    public static final Creator<BleScale> CREATOR = new Creator<BleScale>() {
        @Override
        public BleScale createFromParcel(Parcel in) {
            return new BleScale(in);
        }

        @Override
        public BleScale[] newArray(int size) {
            return new BleScale[size];
        }
    };

    public void setSupportWifiScan(boolean supportWifiScan) {
        isSupportWifiScan = supportWifiScan;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setNewWspSupportFunction(NewWspSupportFunction newWspSupportFunction) {
        this.newWspSupportFunction = newWspSupportFunction;
    }

    public void setReadSN(boolean readSN) {
        isReadSN = readSN;
    }

    public void setQardioScale(boolean qardioScale) {
        isQardioScale = qardioScale;
    }

    public void setResistanceDisrupt(boolean resistanceDisrupt) {
        isResistanceDisrupt = resistanceDisrupt;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void setSupportBow(boolean supportBow) {
        isSupportBow = supportBow;
    }

    public void setSupportIdentifyWeight(boolean supportIdentifyWeight) {
        isSupportIdentifyWeight = supportIdentifyWeight;
    }

    public void setSupportOverwriteResistance(boolean supportOverwriteResistance) {
        isSupportOverwriteResistance = supportOverwriteResistance;
    }

    public void setSupportWSPEight(boolean supportWSPEight) {
        isSupportWSPEight = supportWSPEight;
    }

    public void setSupportVisitorResistanceAdjust(boolean supportVisitorResistanceAdjust) {
        this.isSupportVisitorResistanceAdjust = supportVisitorResistanceAdjust;
    }

    public void setSupportWSPReadDeviceInfo(boolean supportWSPReadDeviceInfo) {
        this.isSupportWSPReadDeviceInfo = supportWSPReadDeviceInfo;
    }

    public void setSupportWSPReadSN(boolean supportWSPReadSN) {
        this.isSupportWSPReadSN = supportWSPReadSN;
    }

    public void setWspOTAInfo(WspOTAInfo wspOTAInfo) {
        this.wspOTAInfo = wspOTAInfo;
    }

    public void setTryJapanRouterMode(boolean tryJapanRouterMode) {
        this.tryJapanRouterMode = tryJapanRouterMode;
    }

    public void setWspWiFIInfo(WSPWiFIInfo wspWiFIInfo) {
        this.wspWiFIInfo = wspWiFIInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public boolean isSupportVisitorResistanceAdjust() {
        return isSupportVisitorResistanceAdjust;
    }

    public boolean isSupportWSPEight() {
        return isSupportWSPEight;
    }

    public boolean isQardioScale() {
        return isQardioScale;
    }

    public boolean isSupportWSPReadDeviceInfo() {
        return isSupportWSPReadDeviceInfo;
    }

    public boolean isSupportWSPReadSN() {
        return isSupportWSPReadSN;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setDelayScreenOff(boolean delayScreenOff) {
        isDelayScreenOff = delayScreenOff;
    }

    public boolean isTryJapanRouterMode() {
        return tryJapanRouterMode;
    }

    public void setFirmwareData(byte[] firmwareData) {
        this.firmwareData = firmwareData;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public byte[] getFirmwareData() {
        return firmwareData;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /** The MAC, as the food scale's manager names it. */
    public String getMacAddress() {
        return mac;
    }

    public String getMac() {
        return mac;
    }

    public String getModelId() {
        return modelId;
    }

    public NewWspSupportFunction getNewWspSupportFunction() {
        return newWspSupportFunction;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    /** The bound model's scale type (TorraVelDeviceModel's numbers: 8 and 11 dual-mode, 12 eight-electrode). */
    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public WSPWiFIInfo getWspWiFIInfo() {
        return wspWiFIInfo;
    }

    public WspOTAInfo getWspOTAInfo() {
        return wspOTAInfo;
    }

    public boolean isCp30a() {
        return isCP30A;
    }

    public boolean isCP30A() {
        return isCP30A;
    }

    public boolean isDelayScreenOff() {
        return isDelayScreenOff;
    }

    public boolean isReadSN() {
        return isReadSN;
    }

    public boolean isResistanceDisrupt() {
        return isResistanceDisrupt;
    }

    public boolean isSupportWifiScan() {
        return isSupportWifiScan;
    }

    public boolean isSupportBow() {
        return isSupportBow;
    }

    public boolean isSupportIdentifyWeight() {
        return isSupportIdentifyWeight;
    }

    public boolean isSupportOverwriteResistance() {
        return isSupportOverwriteResistance;
    }

    public void setCP30A(boolean CP30A) {
        isCP30A = CP30A;
    }

    /**
     * Arrays.toString prints the firmware bytes themselves rather than the array's identity hash;
     * the nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "BleScale{" +
                "scaleCategory=" + scaleCategory +
                ", mac='" + mac + '\'' +
                ", algorithm=" + algorithm +
                ", modelId='" + modelId + '\'' +
                ", isResistanceDisrupt=" + isResistanceDisrupt +
                ", isSupportWSPEight=" + isSupportWSPEight +
                ", firmwareData=" + Arrays.toString(firmwareData) +
                ", isSupportBow=" + isSupportBow +
                ", isQardioScale=" + isQardioScale +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", wspWiFIInfo=" + wspWiFIInfo +
                ", isReadSN=" + isReadSN +
                ", isDelayScreenOff=" + isDelayScreenOff +
                ", isSupportWifiScan=" + isSupportWifiScan +
                ", isSupportVisitorResistanceAdjust=" + isSupportVisitorResistanceAdjust +
                ", isSupportIdentifyWeight=" + isSupportIdentifyWeight +
                ", isSupportOverwriteResistance=" + isSupportOverwriteResistance +
                ", isSupportWSPReadDeviceInfo=" + isSupportWSPReadDeviceInfo +
                ", isSupportWSPReadSN=" + isSupportWSPReadSN +
                ", isCP30A=" + isCP30A +
                ", wspOTAInfo=" + wspOTAInfo +
                ", newWspSupportFunction=" + newWspSupportFunction +
                ", tryJapanRouterMode=" + tryJapanRouterMode +
                '}';
    }

    /**
     * Field order here is the wire format the Parcel constructor depends on; any field added must
     * go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scaleCategory);
        dest.writeInt(scaleType);
        dest.writeString(mac);
        dest.writeInt(algorithm);
        dest.writeString(modelId);
        // Each boolean becomes a single byte, 1 for true and 0 for false, which the constructor
        // turns back with != 0.
        dest.writeByte((byte) (isResistanceDisrupt ? 1 : 0));
        dest.writeByte((byte) (isSupportWSPEight ? 1 : 0));
        dest.writeByteArray(firmwareData);
        dest.writeByte((byte) (isSupportBow ? 1 : 0));
        dest.writeByte((byte) (isQardioScale ? 1 : 0));
        dest.writeString(longitude);
        dest.writeString(latitude);
        // writeParcelable writes the object's class name before its contents, which is why the
        // reading side needs a class loader; the flags value is passed down unchanged to each
        // nested object.
        dest.writeParcelable(wspWiFIInfo, flags);
        dest.writeParcelable(wspOTAInfo, flags);
        dest.writeByte((byte) (isReadSN ? 1 : 0));
        dest.writeByte((byte) (isDelayScreenOff ? 1 : 0));
        dest.writeByte((byte) (isSupportWifiScan ? 1 : 0));
        dest.writeByte((byte) (isSupportVisitorResistanceAdjust ? 1 : 0));
        dest.writeByte((byte) (isSupportIdentifyWeight ? 1 : 0));
        dest.writeByte((byte) (isSupportOverwriteResistance ? 1 : 0));
        dest.writeByte((byte) (isSupportWSPReadDeviceInfo ? 1 : 0));
        dest.writeByte((byte) (isSupportWSPReadSN ? 1 : 0));
        dest.writeByte((byte) (isCP30A ? 1 : 0));
        dest.writeParcelable(newWspSupportFunction, flags);
        dest.writeByte((byte) (tryJapanRouterMode ? 1 : 0));
    }
}
