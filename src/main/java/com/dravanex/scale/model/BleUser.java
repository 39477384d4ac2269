package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

/**
 * The person standing on the scale, as the decoders and the measurement need them: birthday
 * (the age follows from it unless set), height in centimetres, gender and the weight of their
 * clothes in kg; for the height scale also the user's id, athlete type and slot on the scale.
 */
public class BleUser implements Parcelable {

    private Date birthday;
    private int height;
    private int gender;
    private double clothesWeight;
    private int age = -1;
    private String userId;
    private int athleteType;
    private int userIndex;
    /** The user's id on the scale itself, when the scale reports the user. */
    private String scaleUserId;
    /** Whether the user's eight-electrode resistances are fitted from their previous measure. */
    private boolean fitResistance;
    /** The user's secret on a broadcast scale, sent back in the phone's replies (not written to the Parcel). */
    private int userSecret;

    public BleUser() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a missing birthday is written as -1.
     */
    protected BleUser(Parcel in) {
        long time = in.readLong();
        birthday = time == -1 ? null : new Date(time);
        height = in.readInt();
        gender = in.readInt();
        clothesWeight = in.readDouble();
        age = in.readInt();
        userId = in.readString();
        athleteType = in.readInt();
        userIndex = in.readInt();
        scaleUserId = in.readString();
        fitResistance = in.readByte() != 0;
    }

    public static final Creator<BleUser> CREATOR = new Creator<BleUser>() {
        @Override
        public BleUser createFromParcel(Parcel in) {
            return new BleUser(in);
        }

        @Override
        public BleUser[] newArray(int size) {
            return new BleUser[size];
        }
    };

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }

    public void setClothesWeight(double clothesWeight) {
        this.clothesWeight = clothesWeight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }

    public int getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(int userSecret) {
        this.userSecret = userSecret;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    /** The body shape the user chose; kept on copies the scale's answer makes. */
    private int userShape;
    /** Weight and target weight in kg as a scale that keeps users reports them. */
    private double weight;
    private double targetWeight;

    public int getUserShape() {
        return userShape;
    }

    public void setUserShape(int userShape) {
        this.userShape = userShape;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    /**
     * A birthday that gives the age: this user's birthday moved to the year that makes them that
     * old today, or today's date that many years back without a birthday.
     */
    public Date birthdayFromAge(int age) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        if (birthday != null) {
            java.util.Calendar born = java.util.Calendar.getInstance();
            born.setTime(birthday);
            day.set(java.util.Calendar.MONTH, born.get(java.util.Calendar.MONTH));
            day.set(java.util.Calendar.DAY_OF_MONTH, born.get(java.util.Calendar.DAY_OF_MONTH));
            if (day.after(java.util.Calendar.getInstance())) {
                day.add(java.util.Calendar.YEAR, -1);
            }
        }
        day.add(java.util.Calendar.YEAR, -age);
        return day.getTime();
    }

    public boolean isFitResistance() {
        return fitResistance;
    }

    public void setFitResistance(boolean fitResistance) {
        this.fitResistance = fitResistance;
    }

    /**
     * The age set with setAge; otherwise whole years from the birthday to today, 0 without a
     * birthday. Someone born on 10 May 1990 is 33 on 9 May 2024 and 34 from 10 May 2024.
     */
    public int getAge() {
        if (age >= 0) {
            return age;
        }
        if (birthday == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        if (month < 0 || (month == 0 && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(birthday == null ? -1L : birthday.getTime());
        dest.writeInt(height);
        dest.writeInt(gender);
        dest.writeDouble(clothesWeight);
        dest.writeInt(age);
        dest.writeString(userId);
        dest.writeInt(athleteType);
        dest.writeInt(userIndex);
        dest.writeString(scaleUserId);
        dest.writeByte((byte) (fitResistance ? 1 : 0));
    }

    @Override
    public String toString() {
        return "BleUser{birthday=" + birthday + ", height=" + height + ", gender=" + gender
                + ", clothesWeight=" + clothesWeight + '}';
    }
}
