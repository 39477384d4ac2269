/*
 * Carries the settings for measuring on a scale: category, weight resolution, algorithm and model
 * id, plus unit, measure mode, impedance frequency and user slot. Only the first four go through
 * the Parcel, in the order scaleCategory, resolution, algorithm, modelId. So an instance rebuilt
 * from a Parcel has unit 1, measureMode 1, frequency 1 and userIndex 16 whatever the sender had
 * set. The reading constructor and writeToParcel must keep that same order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BleScaleConfig implements Parcelable {

    /**
     * 设备分类
     */
    private int scaleCategory = 1;
    /**
     * 重量的分辨率
     */
    private int resolution = 16;

    /**
     * 设备算法
     */
    private int algorithm;
    /**
     * 秤的型号
     */
    private String modelId;

    /**
     * 称重单位（不写入 Parcel）
     */
    private int unit = 1;

    /**
     * 测量模式（不写入 Parcel）: 1 weight only; 2, 4 and 8 the height and weight modes a height scale offers
     */
    private int measureMode = 1;

    /** The impedance frequency to ask eight-electrode scales for (not written to the Parcel). */
    private int frequency = 1;

    /** The user's slot on the scale (not written to the Parcel); 16 for none. */
    private int userIndex = 16;

    /**
     * The getters and setters here do no range checks, so any int is stored as given.
     */
    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    /**
     * Field initializers give category 1, resolution 16, unit 1, measureMode 1, frequency 1 and
     * userIndex 16, while algorithm is 0 and modelId is null.
     */
    public BleScaleConfig() {
    }

    /**
     * Field initializers run before this body, so the four fields it does not read keep their
     * initializer values.
     */
    protected BleScaleConfig(Parcel in) {
        scaleCategory = in.readInt();
        resolution = in.readInt();
        algorithm = in.readInt();
        modelId = in.readString();
    }

    public static final Creator<BleScaleConfig> CREATOR = new Creator<BleScaleConfig>() {
        @Override
        public BleScaleConfig createFromParcel(Parcel in) {
            return new BleScaleConfig(in);
        }

        @Override
        public BleScaleConfig[] newArray(int size) {
            return new BleScaleConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getModelId() {
        return modelId;
    }

    public int getResolution() {
        return resolution;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getMeasureMode() {
        return measureMode;
    }

    public void setMeasureMode(int measureMode) {
        this.measureMode = measureMode;
    }

    /**
     * Writes the same four fields in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scaleCategory);
        dest.writeInt(resolution);
        dest.writeInt(algorithm);
        dest.writeString(modelId);
    }
}
