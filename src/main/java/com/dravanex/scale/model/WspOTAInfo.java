/*
 * Holds a MAC string, an internal model string, four int model and version numbers and a byte
 * array named firmwareData, all set and read through plain accessors without checks. The Parcel
 * format orders fields differently from their declaration: internalModel, hardwareModel,
 * firmwareVersion, scaleVersion, mac, firmwareData, then otaVersion.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WspOTAInfo implements Parcelable {
  private String mac;
  private String internalModel;
  private int hardwareModel;
  private int firmwareVersion;
  private int scaleVersion;
  private int otaVersion;
  private byte[] firmwareData;

  public WspOTAInfo() {}

  /**
   * The order must match writeToParcel, not the field order; createByteArray gives null when a
   * null array was written.
   */
  protected WspOTAInfo(Parcel in) {
    internalModel = in.readString();
    hardwareModel = in.readInt();
    firmwareVersion = in.readInt();
    scaleVersion = in.readInt();
    mac = in.readString();
    firmwareData = in.createByteArray();
    otaVersion = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getFirmwareVersion() {
    return firmwareVersion;
  }

  public void setOtaVersion(int otaVersion) {
    this.otaVersion = otaVersion;
  }

  public int getHardwareModel() {
    return hardwareModel;
  }

  public String getMac() {
    return mac;
  }

  public String getInternalModel() {
    return internalModel;
  }

  /**
   * Returns the stored array itself, so changes made by the caller show in this object.
   */
  public byte[] getFirmwareData() {
    return firmwareData;
  }

  public int getOtaVersion() {
    return otaVersion;
  }

  public int getScaleVersion() {
    return scaleVersion;
  }

  public void setFirmwareVersion(int firmwareVersion) {
    this.firmwareVersion = firmwareVersion;
  }

  public void setInternalModel(String internalModel) {
    this.internalModel = internalModel;
  }

  public void setHardwareModel(int hardwareModel) {
    this.hardwareModel = hardwareModel;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  /**
   * Keeps the caller's array without copying it.
   */
  public void setFirmwareData(byte[] firmwareData) {
    this.firmwareData = firmwareData;
  }

  public void setScaleVersion(int scaleVersion) {
    this.scaleVersion = scaleVersion;
  }

  @Override
  public String toString() {
    // firmwareData is left out; only the strings and int fields are printed.
    return "WspOTAInfo{"
        + "internal_model='"
        + internalModel
        + '\''
        + ", hardware_model="
        + hardwareModel
        + ", current_firmware_version="
        + firmwareVersion
        + ", scaleVersion="
        + scaleVersion
        + ", mac='"
        + mac
        + '\''
        + ", OTAVer='"
        + otaVersion
        + '\''
        + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.internalModel);
    dest.writeInt(this.hardwareModel);
    dest.writeInt(this.firmwareVersion);
    dest.writeInt(this.scaleVersion);
    dest.writeString(this.mac);
    // The whole array is written into the Parcel, so its size grows with the firmware data.
    dest.writeByteArray(this.firmwareData);
    dest.writeInt(this.otaVersion);
  }

  /**
   * Rebuilds instances through the protected constructor.
   */
  public static final Parcelable.Creator<WspOTAInfo> CREATOR =
      new Parcelable.Creator<WspOTAInfo>() {
        @Override
        public WspOTAInfo createFromParcel(Parcel source) {
          return new WspOTAInfo(source);
        }

        @Override
        public WspOTAInfo[] newArray(int size) {
          return new WspOTAInfo[size];
        }
      };
}
