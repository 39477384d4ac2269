/*
 * Holds two on/off settings, closeMeasureFat and effectDurable, which can be packed into an int
 * bit mask or parcelled as one byte each.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VaCustomConfig implements Parcelable {
  /** 是否关闭测脂 */
  private boolean closeMeasureFat;
  private boolean effectDurable;

  public VaCustomConfig() {}

  protected VaCustomConfig(Parcel in) {
    // Reads the two bytes in the order writeToParcel writes them; any nonzero byte reads as true.
    this.closeMeasureFat = in.readByte() != 0;
    this.effectDurable = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * closeMeasureFat is bit 0 and effectDurable bit 1, so both true gives 3, only effectDurable
   * gives 2 and neither gives 0.
   */
  public int toFlags() {
    int flags = 0;
    flags |= (closeMeasureFat ? 1 : 0);
    flags |= ((effectDurable ? 1 : 0) << 1);
    return flags;
  }

  public boolean isCloseMeasureFat() {
    return closeMeasureFat;
  }

  public void setCloseMeasureFat(boolean closeMeasureFat) {
    this.closeMeasureFat = closeMeasureFat;
  }

  public boolean isEffectDurable() {
    return effectDurable;
  }

  public void setEffectDurable(boolean effectDurable) {
    this.effectDurable = effectDurable;
  }

  @Override
  public String toString() {
    return "VaCustomConfig{"
        + "closeMeasureFat="
        + closeMeasureFat
        + "effectDurable="
        + effectDurable
        + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // One byte per flag, 1 or 0, in the order the Parcel constructor reads them.
    dest.writeByte((byte) (this.closeMeasureFat ? 1 : 0));
    dest.writeByte((byte) (this.effectDurable ? 1 : 0));
  }

  public static final Parcelable.Creator<VaCustomConfig> CREATOR =
      new Parcelable.Creator<VaCustomConfig>() {
        @Override
        public VaCustomConfig createFromParcel(Parcel source) {
          return new VaCustomConfig(source);
        }

        @Override
        public VaCustomConfig[] newArray(int size) {
          return new VaCustomConfig[size];
        }
      };
}
