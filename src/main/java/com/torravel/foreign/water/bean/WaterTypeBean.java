/*
 * A single drink water record that Gson maps from JSON, that can travel in a Parcel, and that fits
 * into the shared history list through ScaleHistoryBean. The JSON keeps ids as strings and the
 * time in seconds, and the interface methods convert these to longs and to milliseconds. History
 * members a water record has no use for (selection, model, scale name) are stubs that ignore
 * writes and return false or null. dataType and goalProgressDesc carry no SerializedName and are
 * filled in through their setters.
 */
package com.torravel.foreign.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.core.history.bean.ScaleHistoryBean;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import androidx.annotation.Nullable;

public class WaterTypeBean implements Parcelable, ScaleHistoryBean {

    @SerializedName("drink_water_id")
    private String drinkWaterId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("time_stamp")
    private long timeStamp;
    @SerializedName("water_weight")
    private double waterWeight;
    @SerializedName("water_unit")
    private int waterUnit;
    @SerializedName("cup_type")
    private int cupType;
    @SerializedName("reach_goal_flag")
    private int reachGoalFlag;

    private int dataType;
    //饮水目标进度描述
    private String goalProgressDesc;

    public WaterTypeBean() {
    }

    @Nullable
    @Override
    public Date getDate() {
        // timeStamp is in seconds, and scaling by 1000 gives milliseconds: 1,700,000,000 becomes
        // 1,700,000,000,000.
        return new Date(timeStamp * 1000L);
    }

    @Override
    public long getMeasureTimeStamp() {
        return timeStamp * 1000L;
    }

    @Override
    public long getServerId() {
        // The string id is parsed on every call, and a null or non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(drinkWaterId);
    }


    @Override
    public long getUserId() {
        return Long.parseLong(userId);
    }


    public int getCupType() {
        return cupType;
    }

    public void setGoalProgressDesc(String goalProgressDesc) {
        this.goalProgressDesc = goalProgressDesc;
    }

    public String getDrinkWaterId() {
        return drinkWaterId;
    }

    public String getGoalProgressDesc() {
        return goalProgressDesc;
    }

    public int getReachGoalFlag() {
        return reachGoalFlag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getDataType() {
        return dataType;
    }

    public double getWaterWeight() {
        return waterWeight;
    }

    public int getWaterUnit() {
        return waterUnit;
    }

    public void setCupType(int cupType) {
        this.cupType = cupType;
    }

    public void setDrinkWaterId(String drinkWaterId) {
        this.drinkWaterId = drinkWaterId;
    }


    public void setReachGoalFlag(int reachGoalFlag) {
        this.reachGoalFlag = reachGoalFlag;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setDataType(int historyType) {
        this.dataType = historyType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setWaterUnit(int waterUnit) {
        this.waterUnit = waterUnit;
    }

    public void setWaterWeight(double waterWeight) {
        this.waterWeight = waterWeight;
    }


    @Override
    public void setServerId(long serverId) {
        // Stored as decimal text, so getServerId parses back the same value.
        this.drinkWaterId = String.valueOf(serverId);
    }

    @Override
    public void setUserId(long userId) {
        this.userId = String.valueOf(userId);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since a Parcel is read back
        // by position.
        dest.writeString(this.drinkWaterId);
        dest.writeString(this.userId);
        dest.writeLong(this.timeStamp);
        dest.writeDouble(this.waterWeight);
        dest.writeInt(this.waterUnit);
        dest.writeInt(this.cupType);
        dest.writeInt(this.reachGoalFlag);
        dest.writeInt(this.dataType);
        dest.writeString(this.goalProgressDesc);
    }

    protected WaterTypeBean(Parcel in) {
        this.drinkWaterId = in.readString();
        this.userId = in.readString();
        this.timeStamp = in.readLong();
        this.waterWeight = in.readDouble();
        this.waterUnit = in.readInt();
        this.cupType = in.readInt();
        this.reachGoalFlag = in.readInt();
        this.dataType = in.readInt();
        this.goalProgressDesc = in.readString();
    }

    public static final Creator<WaterTypeBean> CREATOR = new Creator<WaterTypeBean>() {
        @Override
        public WaterTypeBean createFromParcel(Parcel source) {
            return new WaterTypeBean(source);
        }

        @Override
        public WaterTypeBean[] newArray(int size) {
            return new WaterTypeBean[size];
        }
    };

    @Override
    public void setHistorySelected(boolean selected) {

    }

    @Override
    public boolean isHistorySelected() {
        return false;
    }

    @Nullable
    @Override
    public String getInternalModel() {
        return null;
    }

    @Override
    public void setInternalModel(@Nullable String model) {

    }

    @Nullable
    @Override
    public String getScaleName() {
        return null;
    }

    @Override
    public void setScaleName(@Nullable String scaleName) {

    }

    /**
     * Newer records sort first, by measure time for any kind of ScaleHistoryBean. Equal timestamps
     * and a null argument compare as 0.
     */
    @Override
    public int compareTo(@Nullable ScaleHistoryBean scaleHistoryBean) {
        if (scaleHistoryBean != null) {
            // The argument goes first to reverse the order. With this record at 2000 ms and the
            // other at 1000 ms, compare(1000, 2000) gives -1, so this newer record comes first.
            return Long.compare(scaleHistoryBean.getMeasureTimeStamp(), getMeasureTimeStamp());
        }
        return 0;
    }
}
