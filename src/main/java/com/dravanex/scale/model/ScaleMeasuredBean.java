/*
 * Carries one scale reading (BleScaleData), its user, a protocol type and an extra flag, and turns
 * them into final figures. generateMeasureData needs setUser and setScaleData first, and returns
 * null without a user. Outside height mode 1, it may pass the bean to the MeasureProcessor held by
 * MeasureProcessorHolder to adjust resistances. It then subtracts clothes weight and computes
 * indices, heart index and BMI, writing them into the resulting bean's data in place.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import scale.sdk.ble.config.MeasureProcessor;
import scale.sdk.ble.config.MeasureProcessorHolder;

/** 测量数据 */
public class ScaleMeasuredBean implements Parcelable {
  /** 体脂称原始数据 */
  private BleScaleData scaleData;
  /** 运算所需基础信息 */
  private BleUser user;
  /** 协议类型 */
  private int protocolType;
  /** 额外的标记 */
  private int extraFlag;

  /** The kind of scale a stored record came from, when the scale tells it (not written to the Parcel). */
  private int deviceType;

  public ScaleMeasuredBean() {}

  /** The scale's data of this measurement (its time, weight and resistances). */
  public BleScaleData getMeasureInfo() {
    return scaleData;
  }

  public int getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; a rebuilt bean keeps deviceType
   * at its default 0.
   */
  protected ScaleMeasuredBean(Parcel in) {
    scaleData = in.readParcelable(BleScaleData.class.getClassLoader());
    user = in.readParcelable(BleUser.class.getClassLoader());
    protocolType = in.readInt();
    extraFlag = in.readInt();
  }

  private static final String TAG = "ScaleMeasuredBean";

  /**
   * Takes height in centimetres and squares it in metres, then divides weight by it and rounds
   * half up to one decimal. String.valueOf makes BigDecimal round the double's printed digits.
   * Example: 170 and 65 give 65 / 2.89 = 22.49..., so 22.5. Height 0 would give Infinity, which
   * BigDecimal cannot parse, so callers pass only height > 0.
   */
  private double calcBmi(double height, double weight) {
    double v = Math.pow(height / 100., 2);
    return new BigDecimal(String.valueOf(weight / v))
        .setScale(1, BigDecimal.ROUND_HALF_UP)
        .doubleValue();
  }

  public void setExtraFlag(int extraFlag) {
    this.extraFlag = extraFlag;
  }

  /** 生成测量数据 */
  public ScaleMeasuredBean generateMeasureData() {
    // With the flag false, dual-mode eight-electrode data is not adjusted.
    return generateMeasureData(false);
  }

  /** 生成单蓝牙八电极的测量数据 */
  private ScaleMeasuredBean adjustForSingleBleElectrode(ScaleMeasuredBean scaleMeasuredBean) {
    BleLog.logDebug(TAG, "单蓝牙八电极调整之前:" + scaleMeasuredBean);
    MeasureProcessor adjuster =
        MeasureProcessorHolder.getInstance().getProcessor();
    if (null != adjuster && scaleMeasuredBean.isSingleBleElectrode()) {
      scaleMeasuredBean =
          adjuster.adjustByScaleType(scaleMeasuredBean, true);
    }
    BleLog.logDebug(TAG, "单蓝牙八电极调整之后:" + scaleMeasuredBean);
    return scaleMeasuredBean;
  }

  /** 生成双模八电极的测量数据 */
  private ScaleMeasuredBean adjustForDualModeElectrode(ScaleMeasuredBean scaleMeasuredBean) {
    BleLog.logDebug(TAG, "双模八电极调整之前:" + scaleMeasuredBean);
    MeasureProcessor adjuster =
        MeasureProcessorHolder.getInstance().getProcessor();
    if (null != adjuster && scaleMeasuredBean.scaleData.isEightData()) {
      scaleMeasuredBean =
          adjuster.adjustByScaleType(scaleMeasuredBean, false);
    }
    BleLog.logDebug(TAG, "双模八电极调整之后:" + scaleMeasuredBean);
    return scaleMeasuredBean;
  }

  /** 调整阻抗值 */
  private ScaleMeasuredBean adjustForResistance(ScaleMeasuredBean scaleMeasuredBean) {
    BleLog.logAndDispatch(TAG, "调整之前:" + scaleMeasuredBean);
    MeasureProcessor adjuster =
        MeasureProcessorHolder.getInstance().getProcessor();
    if (null != adjuster
        && !scaleMeasuredBean.scaleData.isEightData()
        && scaleMeasuredBean.protocolType != 2) {
      BleLog.logAndDispatch(TAG, "真正进行了调整");
      scaleMeasuredBean =
          adjuster.adjust(scaleMeasuredBean);
    }
    BleLog.logAndDispatch(TAG, "调整之后:" + scaleMeasuredBean);
    return scaleMeasuredBean;
  }

  /** @param scaleMeasuredBean 是否调整双模八电极的阻抗值 */
  public ScaleMeasuredBean generateMeasureData(Boolean scaleMeasuredBean) {
    // The Boolean parameter only decides whether dual-mode eight-electrode data goes through
    // adjustForDualModeElectrode. scaleData must be set too, as it is read without a null check.
    if (user == null) {
      BleLog.logAndDispatch("生成测量数据时，没有设置用户信息");
      return null;
    } else {
      BleLog.logAndDispatch("生成测量数据时对应的用户 生日" + user.getBirthday());
      BleLog.logAndDispatch("生成测量数据时对应的用户 身高" + user.getHeight());
      BleLog.logAndDispatch("生成测量数据时对应的用户 性别" + user.getGender());
    }

    BleScaleData data = getScaleData();
    // Stays this unless an adjust method returns another bean.
    ScaleMeasuredBean scaleMeasuredBeanNew = this;
    // 身高测量模式
    double height = data.getHeight();
    // Height mode 1 with a positive height sets only BMI on this bean's data, with no clothes
    // deduction, resistance adjustment or index calculation.
    if (height > 0 && data.getHeightMode() == 1) {
      BleLog.logAndDispatch("身高一体机模式");
      // 身高一体机模式，计算BMI
      data.setBmi(calcBmi(height, data.getWeight()));
      // 有50k阻抗时切换为模式2
      if (data.getResistance50() > 0) {
        data.setHeightMode(2);
      }
    } else {
      // method comes from the data before any adjustment and is the one passed to the index
      // calculation below.
      int method = data.getMethod();
      BleLog.logAndDispatch("算法: " + method);
      if (scaleData.isEightData()) {
        if (isSingleBleElectrode()) {
          // 单蓝牙八电极，需要调整阻抗
          scaleMeasuredBeanNew = adjustForSingleBleElectrode(this);
          BleLog.logAndDispatch("单蓝牙八电极阻抗调整");
        } else if (scaleMeasuredBean) {
          // 双模八电极，按参数决定是否调整阻抗
          scaleMeasuredBeanNew = adjustForDualModeElectrode(this);
          BleLog.logAndDispatch("双模八电极阻抗调整");
        }
      } else {
        // 非八电极的数据，需要调整阻抗
        BleLog.logAndDispatch("普通阻抗调整");
        scaleMeasuredBeanNew = adjustForResistance(this);
      }

      // The local scaleData and user shadow the fields and come from the possibly adjusted bean.
      final BleScaleData scaleData = scaleMeasuredBeanNew.getScaleData();
      BleUser user = scaleMeasuredBeanNew.getUser();
      // 目标体重 = 实际体重 - 衣服重
      double targetWeight = scaleData.getWeight() - user.getClothesWeight();
      // Clothes weight is capped at half the weight: weight 60 with clothes 40 gives 30, not 20;
      // clothes 2 gives 58.
      if (user.getClothesWeight() > (scaleData.getWeight() / 2)) {
        // 如果衣服体重大于实际体重的一半，则赋值为实际体重的一半
        targetWeight = scaleData.getWeight() / 2;
        BleLog.logAndDispatch(
            "ScaleMeasuredBean", "generate--生成测量数据时的衣物重量大于体重的一半");
      }
      // Net weight goes into the data object itself, so the heart index and BMI below use it.
      scaleData.setWeight(targetWeight);
      // 单蓝牙八电极不在这里计算指标
      if (!isSingleBleElectrode()) {
        if (height > 0) {
          BleLog.logAndDispatch("身高>0 计算指标");
          scaleData.initHeightScale(method, user, height);
        } else {
          BleLog.logAndDispatch("身高=0 计算指标");
          scaleData.init(method, user, scaleMeasuredBeanNew.getProtocolType());
        }
      }
      int heartRate = scaleData.getHeartRate();
      // Heart index is recomputed from the net weight and the user's stored height, age and
      // gender.
      if (heartRate > 0) {
        // 计算心率指数
        BleLog.logAndDispatch("心率>0 计算指标");
        // 心率指数根据体重算的, 这里重新算一次心率指数
        final int heartIndex =
            scaleData.calcHeartIndex(
                user.getHeight(),
                user.getAge(),
                user.getGender(),
                scaleData.getWeight(),
                heartRate);
        scaleData.setHeartIndex(heartIndex);
      }

      // BMI uses the measured height and net weight; a positive resistance50 switches height mode
      // to 2, as in the height-mode-1 branch.
      if (height > 0) {
        // 身高大于0，计算BMI
        BleLog.logAndDispatch("心率>0 调整bmi");
        scaleData.setBmi(calcBmi(height, scaleData.getWeight()));
        // 双阻抗模式
        if (scaleData.getResistance50() > 0) {
          scaleData.setHeightMode(2);
        }
      }
    }

    BleLog.logAndDispatch("最终得到 " + scaleMeasuredBeanNew);
    return scaleMeasuredBeanNew;
  }

  public int describeContents() {
    return 0;
  }

  public static final Creator<ScaleMeasuredBean> CREATOR =
      new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel source) {
          return new ScaleMeasuredBean(source);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
          return new ScaleMeasuredBean[size];
        }
      };

  public int getExtraFlag() {
    return extraFlag;
  }

  public BleScaleData getScaleData() {
    return scaleData;
  }

  public BleUser getUser() {
    return user;
  }

  public int getProtocolType() {
    return protocolType;
  }

  /**
   * Protocol type 0 or 2 with method 7; reads scaleData, so it must be set.
   */
  public boolean isSingleBleElectrode() {
    return (protocolType == 0
            || protocolType == 2)
        && scaleData.getMethod() == 7;
  }

  /**
   * Protocol type 1 with method 7, so it never holds together with isSingleBleElectrode.
   */
  public boolean isDualModeElectrode() {
    return protocolType == 1
        && scaleData.getMethod() == 7;
  }

  /** getScaleData, setScaleData, setUser and generateMeasureData under the names the storage code calls them. */
  public BleScaleData getData() {
    return scaleData;
  }

  public void setData(BleScaleData scaleData) {
    this.scaleData = scaleData;
  }

  public void setUserInfo(BleUser user) {
    this.user = user;
  }

  /**
   * Runs the whole generation, flag false, on each call.
   */
  public ScaleMeasuredBean getMeasuredBean() {
    return generateMeasureData();
  }

  /** isSingleBleElectrode and isDualModeElectrode, as the storage code calls them. */
  public boolean isBleEight() {
    return isSingleBleElectrode();
  }

  public boolean isDualEight() {
    return isDualModeElectrode();
  }

  public void setScaleData(BleScaleData scaleData) {
    this.scaleData = scaleData;
  }

  public void setProtocolType(int protocolType) {
    this.protocolType = protocolType;
  }

  public void setUser(BleUser user) {
    this.user = user;
  }

  @Override
  public String toString() {
    return "ScaleMeasuredBean{"
        + "data="
        + scaleData
        + ", user="
        + user
        + ", scaleProtocolType="
        + protocolType
        + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the Parcel format; the protected constructor reads it back in the same order,
    // so a new field goes at the same place in both.
    dest.writeParcelable(this.scaleData, flags);
    dest.writeParcelable(this.user, flags);
    dest.writeInt(this.protocolType);
    dest.writeInt(this.extraFlag);
  }
}
