/*
 * Holds six values named wifiName, wifiPassword, serverUrl, fotaUrl, encryptionKey and rssi. They
 * are set and read through plain accessors with no checks, and parcelled as five strings followed
 * by one int.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WSPWiFIInfo implements Parcelable {
  private String wifiName;
  private String wifiPassword;
  private String serverUrl;
  private String fotaUrl;
  private String encryptionKey;
  /**
   * Stays 0 until setRssi is called; no range is enforced.
   */
  private int rssi;

  public WSPWiFIInfo() {}

  /**
   * Reads in the same order writeToParcel writes; readString returns null for a string written as
   * null, so unset fields come back as null.
   */
  protected WSPWiFIInfo(Parcel in) {
    wifiName = in.readString();
    wifiPassword = in.readString();
    serverUrl = in.readString();
    fotaUrl = in.readString();
    encryptionKey = in.readString();
    rssi = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getEncryptionKey() {
    return encryptionKey;
  }

  public String getFotaUrl() {
    return fotaUrl;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public int getRssi() {
    return rssi;
  }

  public String getWifiName() {
    return wifiName;
  }

  public String getWifiPassword() {
    return wifiPassword;
  }

  public void setEncryptionKey(String encryptionKey) {
    this.encryptionKey = encryptionKey;
  }

  public void setFotaUrl(String fotaUrl) {
    this.fotaUrl = fotaUrl;
  }

  public void setServerUrl(String serverUrl) {
    this.serverUrl = serverUrl;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  public void setWifiName(String wifiName) {
    this.wifiName = wifiName;
  }

  public void setWifiPassword(String wifiPassword) {
    this.wifiPassword = wifiPassword;
  }

  @Override
  public String toString() {
    // rssi is quoted like the string fields although it is an int, and a null string prints as
    // null.
    return "WSPWiFIInfo{"
        + "wifiName='"
        + wifiName
        + '\''
        + ", wifiPassword='"
        + wifiPassword
        + '\''
        + ", serverUrl='"
        + serverUrl
        + '\''
        + ", fotaUrl='"
        + fotaUrl
        + '\''
        + ", encryptionKey='"
        + encryptionKey
        + '\''
        + ", rssi='"
        + rssi
        + '\''
        + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This field order is the Parcel format; any change must be made the same way in the Parcel
    // constructor.
    dest.writeString(this.wifiName);
    dest.writeString(this.wifiPassword);
    dest.writeString(this.serverUrl);
    dest.writeString(this.fotaUrl);
    dest.writeString(this.encryptionKey);
    dest.writeInt(this.rssi);
  }

  /**
   * Android rebuilds instances from a Parcel through the protected constructor.
   */
  public static final Parcelable.Creator<WSPWiFIInfo> CREATOR =
      new Parcelable.Creator<WSPWiFIInfo>() {
        @Override
        public WSPWiFIInfo createFromParcel(Parcel source) {
          return new WSPWiFIInfo(source);
        }

        @Override
        public WSPWiFIInfo[] newArray(int size) {
          return new WSPWiFIInfo[size];
        }
      };
}
