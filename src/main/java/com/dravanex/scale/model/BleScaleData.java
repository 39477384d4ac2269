package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One measurement as the scale reported it: weight in kg, time, the resistances (50 kHz and
 * 500 kHz, and per body segment for eight-electrode scales) and the values derived from them.
 * Method 7 marks eight-electrode data.
 */
public class BleScaleData implements Parcelable, Cloneable {

    private static final int METHOD_EIGHT_ELECTRODE = 7;
    /** The category (protocol type) of a single-Bluetooth eight-electrode scale's measure. */
    public static final int CATEGORY_SINGLE_BLE_EIGHT = 0;

    private double weight;
    /** On a scale that weighs each foot, what the left plate reads (kg, or a percentage of the weight, by the scale's protocol). */
    private double leftWeight;
    private Date measureTime;
    private String mac;
    private int method;
    private boolean hasMeasured;
    private int resistance50;
    private int resistance500;
    private int trueResistance50;
    private int trueResistance500;
    private double resistanceLH20;
    private double resistanceLH100;
    private double resistanceRH20;
    private double resistanceRH100;
    private double resistanceLF20;
    private double resistanceLF100;
    private double resistanceRF20;
    private double resistanceRF100;
    private double resistanceT20;
    private double resistanceT100;
    private String originResistances;
    /** Height in cm measured by the scale itself; 0 for scales without a height rod. */
    private double height;
    private int heightMode;
    private double bmi;
    private double bodyfat;
    private int heartRate;
    private int heartIndex;
    /** How the resistance of this measure was settled; set by the measure adjuster. */
    private int resistanceState;

    public BleScaleData() {
    }

    /**
     * Fills the indices that follow from the weight and the user's height: BMI, rounded half up to
     * one decimal (65 kg at 170 cm gives 22.5). A user without a height leaves BMI as it is. The
     * resistance-based indices (body fat and the rest) come from the scale vendor's algorithm,
     * which is not part of this code; they keep the values already set.
     */
    public void init(int method, BleUser user, int protocolType) {
        this.method = method;
        if (user != null && user.getHeight() > 0) {
            bmi = calcBmi(user.getHeight(), weight);
        }
    }

    /**
     * Like {@link #init}, with the height the scale measured instead of the user's stored one.
     */
    public void initHeightScale(int method, BleUser user, double height) {
        this.method = method;
        if (height > 0) {
            bmi = calcBmi(height, weight);
        }
    }

    /**
     * The heart index is computed by the scale vendor's algorithm, which is not part of this code;
     * the index already held (0 unless set) is returned unchanged.
     */
    public int calcHeartIndex(int userHeight, int age, int gender, double weight, int heartRate) {
        return heartIndex;
    }

    /**
     * The body shape, 1 to 9, from where the body fat (below, within or above the standard for the
     * gender, 1 male: 11 to 21 %, otherwise 21 to 31 %) and the BMI (below 18.5, below 25, or
     * above) fall. High fat: 1 hidden obesity (low BMI), 2 lacking exercise, 6 obese (high BMI).
     * Standard fat: 3 slim, 4 standard, 7 overweight. Low fat: 5 slim and muscular, 8 standard and
     * muscular, 9 very muscular.
     */
    public int calcBodyShape(double bodyfat, double bmi, int gender) {
        double low = gender == 1 ? 11 : 21;
        double high = gender == 1 ? 21 : 31;
        int bmiBand = bmi < 18.5 ? 0 : bmi < 25 ? 1 : 2;
        int[] shapes;
        if (bodyfat > high) {
            shapes = new int[]{1, 2, 6};
        } else if (bodyfat >= low) {
            shapes = new int[]{3, 4, 7};
        } else {
            shapes = new int[]{5, 8, 9};
        }
        return shapes[bmiBand];
    }

    private static double calcBmi(double heightCm, double weightKg) {
        double meters = heightCm / 100.0;
        return new BigDecimal(String.valueOf(weightKg / (meters * meters)))
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Takes a stored eight-electrode measure in place of this one: its weight, its time (given in
     * seconds) and its resistances, as they are, then the indices as {@link #init} gives them
     * (BMI from the user's height).
     */
    public void calcEightDataNotChangeRes(BleUser user, EightElectrodeData stored) {
        weight = stored.getWeight();
        measureTime = new Date(stored.getTimestamp() * 1000);
        resistanceLH20 = stored.getResistance20LeftArm();
        resistanceLF20 = stored.getResistance20LeftLeg();
        resistanceRH20 = stored.getResistance20RightArm();
        resistanceRF20 = stored.getResistance20RightLeg();
        resistanceT20 = stored.getResistance20Trunk();
        resistanceLH100 = stored.getResistance100LeftArm();
        resistanceLF100 = stored.getResistance100LeftLeg();
        resistanceRH100 = stored.getResistance100RightArm();
        resistanceRF100 = stored.getResistance100RightLeg();
        resistanceT100 = stored.getResistance100Trunk();
        init(method, user, 0);
    }

    /**
     * Marks this measure as eight-electrode data of the category (protocol type) and fills the
     * indices as {@link #init} gives them; the segment resistances stay as measured.
     */
    public void calcEightData(BleUser user, int category) {
        init(METHOD_EIGHT_ELECTRODE, user, category);
    }

    /** Eight-electrode data is what the eight-electrode decoders produce, marked by method 7. */
    public boolean isEightData() {
        return method == METHOD_EIGHT_ELECTRODE;
    }

    protected BleScaleData(Parcel in) {
        weight = in.readDouble();
        long time = in.readLong();
        measureTime = time == -1 ? null : new Date(time);
        mac = in.readString();
        method = in.readInt();
        hasMeasured = in.readByte() != 0;
        resistance50 = in.readInt();
        resistance500 = in.readInt();
        trueResistance50 = in.readInt();
        trueResistance500 = in.readInt();
        resistanceLH20 = in.readDouble();
        resistanceLH100 = in.readDouble();
        resistanceRH20 = in.readDouble();
        resistanceRH100 = in.readDouble();
        resistanceLF20 = in.readDouble();
        resistanceLF100 = in.readDouble();
        resistanceRF20 = in.readDouble();
        resistanceRF100 = in.readDouble();
        resistanceT20 = in.readDouble();
        resistanceT100 = in.readDouble();
        originResistances = in.readString();
        height = in.readDouble();
        heightMode = in.readInt();
        bmi = in.readDouble();
        bodyfat = in.readDouble();
        heartRate = in.readInt();
        heartIndex = in.readInt();
        leftWeight = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeLong(measureTime == null ? -1L : measureTime.getTime());
        dest.writeString(mac);
        dest.writeInt(method);
        dest.writeByte((byte) (hasMeasured ? 1 : 0));
        dest.writeInt(resistance50);
        dest.writeInt(resistance500);
        dest.writeInt(trueResistance50);
        dest.writeInt(trueResistance500);
        dest.writeDouble(resistanceLH20);
        dest.writeDouble(resistanceLH100);
        dest.writeDouble(resistanceRH20);
        dest.writeDouble(resistanceRH100);
        dest.writeDouble(resistanceLF20);
        dest.writeDouble(resistanceLF100);
        dest.writeDouble(resistanceRF20);
        dest.writeDouble(resistanceRF100);
        dest.writeDouble(resistanceT20);
        dest.writeDouble(resistanceT100);
        dest.writeString(originResistances);
        dest.writeDouble(height);
        dest.writeInt(heightMode);
        dest.writeDouble(bmi);
        dest.writeDouble(bodyfat);
        dest.writeInt(heartRate);
        dest.writeInt(heartIndex);
        dest.writeDouble(leftWeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleScaleData> CREATOR = new Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel in) {
            return new BleScaleData(in);
        }

        @Override
        public BleScaleData[] newArray(int size) {
            return new BleScaleData[size];
        }
    };

    /** A copy whose measure time is its own Date. */
    @Override
    public Object clone() {
        try {
            BleScaleData copy = (BleScaleData) super.clone();
            copy.measureTime = measureTime == null ? null : new Date(measureTime.getTime());
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public double getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(double leftWeight) {
        this.leftWeight = leftWeight;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public boolean isHasMeasured() {
        return hasMeasured;
    }

    public void setHasMeasured(boolean hasMeasured) {
        this.hasMeasured = hasMeasured;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public int getTrueResistance50() {
        return trueResistance50;
    }

    public void setTrueResistance50(int trueResistance50) {
        this.trueResistance50 = trueResistance50;
    }

    public int getTrueResistance500() {
        return trueResistance500;
    }

    public void setTrueResistance500(int trueResistance500) {
        this.trueResistance500 = trueResistance500;
    }

    public double getResistanceLH20() {
        return resistanceLH20;
    }

    public void setResistanceLH20(double resistanceLH20) {
        this.resistanceLH20 = resistanceLH20;
    }

    public double getResistanceLH100() {
        return resistanceLH100;
    }

    public void setResistanceLH100(double resistanceLH100) {
        this.resistanceLH100 = resistanceLH100;
    }

    public double getResistanceRH20() {
        return resistanceRH20;
    }

    public void setResistanceRH20(double resistanceRH20) {
        this.resistanceRH20 = resistanceRH20;
    }

    public double getResistanceRH100() {
        return resistanceRH100;
    }

    public void setResistanceRH100(double resistanceRH100) {
        this.resistanceRH100 = resistanceRH100;
    }

    public double getResistanceLF20() {
        return resistanceLF20;
    }

    public void setResistanceLF20(double resistanceLF20) {
        this.resistanceLF20 = resistanceLF20;
    }

    public double getResistanceLF100() {
        return resistanceLF100;
    }

    public void setResistanceLF100(double resistanceLF100) {
        this.resistanceLF100 = resistanceLF100;
    }

    public double getResistanceRF20() {
        return resistanceRF20;
    }

    public void setResistanceRF20(double resistanceRF20) {
        this.resistanceRF20 = resistanceRF20;
    }

    public double getResistanceRF100() {
        return resistanceRF100;
    }

    public void setResistanceRF100(double resistanceRF100) {
        this.resistanceRF100 = resistanceRF100;
    }

    public double getResistanceT20() {
        return resistanceT20;
    }

    public void setResistanceT20(double resistanceT20) {
        this.resistanceT20 = resistanceT20;
    }

    public double getResistanceT100() {
        return resistanceT100;
    }

    public void setResistanceT100(double resistanceT100) {
        this.resistanceT100 = resistanceT100;
    }

    public void setOriginResistances(String originResistances) {
        this.originResistances = originResistances;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(int heightMode) {
        this.heightMode = heightMode;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(double bodyfat) {
        this.bodyfat = bodyfat;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setResistanceState(int resistanceState) {
        this.resistanceState = resistanceState;
    }

    public void setHeartIndex(int heartIndex) {
        this.heartIndex = heartIndex;
    }

    @Override
    public String toString() {
        return "BleScaleData{weight=" + weight + ", measureTime=" + measureTime + ", mac='" + mac + '\''
                + ", method=" + method + ", hasMeasured=" + hasMeasured + ", resistance50=" + resistance50
                + ", resistance500=" + resistance500 + ", bmi=" + bmi + ", bodyfat=" + bodyfat
                + ", heartRate=" + heartRate + '}';
    }
}
