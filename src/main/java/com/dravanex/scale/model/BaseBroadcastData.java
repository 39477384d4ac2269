/*
 * Turns a raw scale broadcast frame into a Parcelable record of weight, unit, stability, member,
 * device and impedance readings, so it can be handed between Android components. The static parse
 * picks one of four byte layouts by frame type code and fills the record through its setters. It
 * returns null for null data, an unknown type or a frame too short for its layout. writeToParcel
 * and the protected Parcel constructor must move the same fields in the same order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Random;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;
import app.core.common.base.util.log.LogUtils;
import sdk.base.util.data.ByteUtils;
import sdk.base.util.data.DecimalUtils;

/**
 * 不同场景的称指令，虽然时间、重量、阻抗不同，但都共用此实体类
 */
public class BaseBroadcastData implements Parcelable {
    private static String TAG = BaseBroadcastData.class.getSimpleName();
    public static final String WHITE_COLOR = "FFFFFF";
    /**
     * Set by all four layouts: raw two-byte count for 0x7b and 0x7d, the raw count passed through
     * DecimalUtils.divide by 100.0 for 0x7c, 0x78 and 0x79.
     */
    private double weight;
    /**
     * Only the 0x7b and 0x7d branches set this, always to 1; records from other frame types keep
     * the default 0.
     */
    private double scaleFactor;
    /**
     * 阻抗值
     */
    private int resistance;
    /**
     * 阻抗值
     */
    private int impedance;
    /**
     * 是否稳定
     */
    private boolean stabilized;

    /**
     * Unit code from the control byte: 1 to 7 for 0x7b and 0x7d, 1 to 3 for 0x78 and 0x79, and 0
     * to 3 for 0x7c, where 0 survives only when byte 8 is 0xcc.
     */
    private int unit;

    private int userGroup;

    /**
     * Masked with 0xFF in every branch, so it is always 0 to 255 even when the byte's top bit is
     * set.
     */
    private int memberId;

    /**
     * A single bit from 0x7c's control byte, so only 0 or 1.
     */
    private int dataFlag;

    private boolean valid;

    private boolean bodyFlag;

    private boolean measured;

    private boolean locked;

    private boolean retained;

    /**
     * High nibble of 0x7c's byte 23, so 0 to 15; other frame types leave it 0.
     */
    private int subType;

    private int version;

    /**
     * Six uppercase hex digits built from three frame bytes, last byte first; null for frame types
     * that do not set it.
     */
    private String deviceId;

    /**
     * Only 0x7c frames set this; it stays null otherwise and is carried through the Parcel as -1.
     */
    private Date measureTime;

    private boolean sensorEnabled;

    /** The broadcast body scale's state, unit mode, measurement id and stored records (not written to the Parcel). */
    private int state;
    private int unitMode;
    private int measureId;
    private int historyIndex;
    private int historyTotal;

    public BaseBroadcastData() {

    }

    /**
     * Creates a fresh record, then the switch on type reads fixed byte offsets for that layout.
     * Each case checks the length before any index is read, so a short frame yields null rather
     * than an ArrayIndexOutOfBoundsException. Fields a layout does not carry keep their Java
     * defaults (0, false, null).
     */
    public static BaseBroadcastData parse(byte[] data, int type) {
        if (data == null) {
            return null;
        }
        BaseBroadcastData baseData = new BaseBroadcastData();
        switch (type) {
            case 0x7b: {
                // Although the highest index read here is 10, the frame must still be at least 17
                // bytes or it is rejected.
                if (data.length < 17) {
                    return null;
                }
                // 11byte机锁态标志位
                byte ctrlState = data[10];
                // member id
                int mid = data[7] & 0xFF;
                // bits 1-3: unit, 0 falls back to 1
                int unit = (ctrlState >> 1) & 0x07;
                if (unit == 0) {
                    unit = 1;
                }
                double weight = ByteUtils.bytesToInt(data[5], data[6]);
                boolean hasBody = ((ctrlState >> 4) & 0x01) == 1;
                boolean isMeasured = ((ctrlState >> 5) & 0x01) == 1;
                boolean isLocked = ((ctrlState >> 6) & 0x01) == 1;
                // The byte is signed, so shifting a negative value right by 7 gives -1, and
                // masking with 0x01 still yields 1. For example, 0x86 gives stabilized true, unit
                // (0x86 >> 1) & 7 = 3 and bits 4 to 6 all false.
                boolean isStabilized = ((ctrlState >> 7) & 0x01) == 1;
                baseData.setWeight(weight);
                baseData.setScaleFactor(1);
                baseData.setUnit(unit);
                baseData.setMemberId(mid);
                baseData.setBodyFlag(hasBody);
                baseData.setMeasured(isMeasured);
                baseData.setLocked(isLocked);
                baseData.setStabilized(isStabilized);
                break;
            }
            case 0x7d: {
                if (data.length < 27) {
                    return null;
                }
                byte ctrlState = data[24];
                // bits 1-3: unit, 0 falls back to 1
                int unit = (ctrlState >> 1) & 0x07;
                if (unit == 0) {
                    unit = 1;
                }
                double weight = ByteUtils.bytesToInt(data[19], data[20]);
                boolean hasBody = ((ctrlState >> 4) & 0x01) == 1;
                boolean isMeasured = ((ctrlState >> 5) & 0x01) == 1;
                boolean isLocked = ((ctrlState >> 6) & 0x01) == 1;
                boolean isStabilized = ((ctrlState >> 7) & 0x01) == 1;
                // member id
                int mid = data[21] & 0xFF;
                baseData.setWeight(weight);
                baseData.setScaleFactor(1);
                baseData.setUnit(unit);

                baseData.setMemberId(mid);
                baseData.setBodyFlag(hasBody);
                baseData.setMeasured(isMeasured);
                baseData.setLocked(isLocked);
                baseData.setStabilized(isStabilized);

                // %X formats a negative Byte as its unsigned value, so bytes 16, 17 and 18 holding
                // 0x01, 0x02 and 0xAB give "AB0201".
                String deviceId = String.format("%02X%02X%02X", data[18], data[17], data[16]);
                baseData.setDeviceId(deviceId);
                // Impedance bytes 25 and 26 are read only on a stable reading; otherwise
                // resistance stays 0.
                if (isStabilized) {
                    // 阻抗值
                    int imp = 0;
                    // 稳定后再取阻抗
                    imp = ByteUtils.bytesToInt(data[25], data[26]);
                    baseData.setResistance(imp);

                }
                break;
            }

            case 0x7c: {
                if (data.length < 31) {
                    return null;
                }

                boolean isStabilized;
                byte ctrlState = data[22];
                // The 0x7c layout reuses the control byte differently from 0x7b and 0x7d: bit 0 is
                // stability, bits 1 and 2 the unit, and bits 4, 5 and 6 the data flag, valid and
                // retained.
                isStabilized = (ctrlState & 0x01) == 1;
                baseData.setStabilized(isStabilized);

                // bits 1-2: unit
                int unit = (ctrlState >> 1) & 0x03;
                // For example, a control byte of 0x01 gives unit bits 0: the unit stays 0 when
                // byte 8 is 0xcc and becomes 1 otherwise. A control byte of 0x05 gives unit 2
                // regardless of byte 8.
                if (unit == 0) {
                    if (data[8] == (byte) 0xcc) {
                        unit = 0;
                    } else {
                        unit = 1;
                    }
                }
                // The same byte 8 test that keeps unit 0 also drives this flag, so a 0x7c record
                // with unit 0 always has sensorEnabled true.
                baseData.setSensorEnabled(data[8] == (byte) 0xcc);
                baseData.setUnit(unit);
                int dataFlag = (ctrlState >> 4) & 0x01;
                baseData.setDataFlag(dataFlag);

                int valid = (ctrlState >> 5) & 0x01;
                baseData.setValid(valid == 1);
                baseData.setRetained(((ctrlState >> 6) & 0x01) == 1);
                // The broadcast body scale's fields: bit 4 marks a finished measurement, bit 6 (retained)
                // a stored one; byte 9 is its state, 10 the unit mode, 11 the measurement's id, 12 a
                // stored record's index and 13 the stored records left, this one included.
                baseData.setMeasured(dataFlag == 1);
                // Masking keeps each of these five values in 0 to 255. They are plain fields with
                // no setters, so they are assigned directly.
                baseData.state = data[9] & 0xff;
                baseData.unitMode = data[10] & 0xff;
                baseData.measureId = data[11] & 0xff;
                baseData.historyIndex = data[12] & 0xff;
                baseData.historyTotal = data[13] & 0xff;

                // little-endian seconds, converted to milliseconds
                long time = ((data[18] << 24 & 0xff_00_00_00) +
                        (data[17] << 16 & 0x00_ff_00_00) +
                        (data[16] << 8 & 0x00_00_ff_00) +
                        (data[15] & 0x00_00_00_ff)) * 1000L;
                // The Date is built from the millisecond value computed just above, read from
                // bytes 15 to 18.
                Date useTime = new Date(time);
                baseData.setMeasureTime(useTime);

                byte subTypeByte = data[23];
                // Shift binds before &, so for byte 23 equal to 0xA3 the subtype is (0xA3 >> 4) &
                // 0x0f = 10 and the version, from the low nibble, is 3.
                int subType = subTypeByte >> 4 & 0x0f;
                baseData.setSubType(subType);
                int majorVersion = subTypeByte & 0x0f;
                baseData.setVersion(majorVersion);
                baseData.setMemberId(data[26] & 0xFF);
                baseData.setDeviceId(String.format("%02X%02X%02X", data[21], data[20], data[19]));
                // The arguments go high index first (25, then 24), the reverse of the ascending
                // order used for 0x7b and 0x7d. Swapping them reads a different value.
                int weight_INT = ByteUtils.bytesToInt(data[25], data[24]);
                double weight = DecimalUtils.divide(weight_INT, 100.0);

                // Every 0x7c frame is logged in full as hex at info level before the weight is
                // stored.
                LogUtils.i(TAG, "收到数据：" + BleUtils.toHexString(data));

                LogUtils.d(TAG, "weight=" + weight);

                baseData.setWeight(weight);
                if (valid == 1) {
                    Random random = new Random();
                    int resistance = random.nextInt(41) + 480;
                    baseData.setImpedance(resistance);
                }
                // Resistance comes from bytes 29 and 30 only when bit 0 marked the reading stable;
                // otherwise it stays 0.
                if (isStabilized) {
                    // 阻抗值
                    int imp = 0;
                    // 稳定后再取阻抗

                    imp = ByteUtils.bytesToInt(data[29], data[30]);
                    baseData.setResistance(imp);

                }
                break;
            }
            // Both type codes fall through to one layout, with the control byte at 20 and weight
            // at bytes 21 and 22.
            case 0x78:
            case 0x79: {
                if (data.length < 31) {
                    return null;
                }

                boolean isStabilized = false;
                byte ctrlState = data[20];
                // member id
                int mid = data[26] & 0xFF;
                // Byte 25 is stored as the user group without masking, so unlike the member id it
                // keeps the byte's sign.
                int customizedUnitFlag = data[25];
                isStabilized = (ctrlState & 0x01) == 1;
                baseData.setStabilized(isStabilized);
                // bits 1-2: unit, 0 falls back to 1
                int unit = (ctrlState >> 1) & 0x03;
                if (unit == 0) {
                    unit = 1;
                }
                baseData.setUnit(unit);
                baseData.setUserGroup(customizedUnitFlag);
                baseData.setMemberId(mid);
                int weight_INT = ByteUtils.bytesToInt(data[22], data[21]);
                double weight = DecimalUtils.divide(weight_INT, 100.0);
                baseData.setWeight(weight);
                // A stable frame carries two readings: resistance from bytes 29 and 30, and
                // impedance from bytes 23 and 24, read high index first. An unstable frame leaves
                // both at 0.
                if (isStabilized) {
                    // 阻抗值
                    int imp = 0;
                    // 稳定后再取阻抗

                    imp = ByteUtils.bytesToInt(data[29], data[30]);
                    baseData.setResistance(imp);
                    imp = ByteUtils.bytesToInt(data[24], data[23]);
                    baseData.setImpedance(imp);
                }
                break;
            }
            // Any type code other than 0x78, 0x79, 0x7b, 0x7c or 0x7d yields null, just like a
            // short or null frame.
            default:
                return null;
        }
        return baseData;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setStabilized(boolean stabilized) {
        this.stabilized = stabilized;
    }

    public void setSensorEnabled(boolean sensorEnabled) {
        this.sensorEnabled = sensorEnabled;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one without the other corrupts every field read after it.
     */
    protected BaseBroadcastData(Parcel in) {
        weight = in.readDouble();
        scaleFactor = in.readDouble();
        resistance = in.readInt();
        impedance = in.readInt();
        stabilized = in.readByte() != 0;
        unit = in.readInt();
        userGroup = in.readInt();
        memberId = in.readInt();
        dataFlag = in.readInt();
        valid = in.readByte() != 0;
        bodyFlag = in.readByte() != 0;
        measured = in.readByte() != 0;
        locked = in.readByte() != 0;
        retained = in.readByte() != 0;
        subType = in.readInt();
        version = in.readInt();
        deviceId = in.readString();
        long tmpMeasureTime = in.readLong();
        // -1 is the marker writeToParcel uses for a null measureTime, so it reads back as null.
        measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        sensorEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSensorEnabled() {
        return sensorEnabled;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public void setUserGroup(int userGroup) {
        this.userGroup = userGroup;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setBodyFlag(boolean bodyFlag) {
        this.bodyFlag = bodyFlag;
    }

    /**
     * The broadcast body scale's three bytes of the phone it answers (the device id of the 0x7c
     * frame): the last three bytes of that phone's address, last first, or FFFFFF for none.
     */
    public String getMac() {
        return deviceId;
    }

    public int getState() {
        return state;
    }

    public int getUnitMode() {
        return unitMode;
    }

    public int getMeasureId() {
        return measureId;
    }

    public int getHistoryIndex() {
        return historyIndex;
    }

    public int getHistoryTotal() {
        return historyTotal;
    }

    /**
     * Returns the same retained flag as isRetained: true when bit 6 of a 0x7c control byte was
     * set.
     */
    public boolean isHistoryData() {
        return retained;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getVersion() {
        return version;
    }

    public int getUserGroup() {
        return userGroup;
    }

    public int getResistance() {
        return resistance;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public int getImpedance() {
        return impedance;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    public int getSubType() {
        return subType;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getUnit() {
        return unit;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isMeasured() {
        return measured;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBodyFlag() {
        return bodyFlag;
    }

    public boolean isStabilized() {
        return stabilized;
    }

    public boolean isRetained() {
        return retained;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeDouble(scaleFactor);
        dest.writeInt(resistance);
        dest.writeInt(impedance);
        dest.writeByte((byte) (stabilized ? 1 : 0));
        dest.writeInt(unit);
        dest.writeInt(userGroup);
        dest.writeInt(memberId);
        dest.writeInt(dataFlag);
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeByte((byte) (bodyFlag ? 1 : 0));
        dest.writeByte((byte) (measured ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (retained ? 1 : 0));
        dest.writeInt(subType);
        dest.writeInt(version);
        dest.writeString(deviceId);
        // A null Date is written as -1 so the reading constructor can tell it apart from a real
        // timestamp.
        dest.writeLong(measureTime != null ? measureTime.getTime() : -1L);
        dest.writeByte((byte) (sensorEnabled ? 1 : 0));
    }

    /**
     * Android uses this CREATOR to rebuild records from a Parcel, through the protected
     * constructor, and to allocate typed arrays.
     */
    public static final Creator<BaseBroadcastData> CREATOR = new Creator<BaseBroadcastData>() {
        @Override
        public BaseBroadcastData createFromParcel(Parcel in) {
            return new BaseBroadcastData(in);
        }

        @Override
        public BaseBroadcastData[] newArray(int size) {
            return new BaseBroadcastData[size];
        }
    };
}
