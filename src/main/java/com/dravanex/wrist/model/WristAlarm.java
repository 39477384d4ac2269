package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An alarm to set on the band (command 2005). WristCommander hands it to the band's command service as a
 * Parcelable extra; it carries the band's slot (1 to 10), the
 * time, the repeat days (week: the alarm screens' bits) and whether the alarm is on.
 */
public class WristAlarm implements Parcelable {

    private int index;
    private int hour;
    private int minute;
    private int week;
    private boolean isOpen;

    public WristAlarm() {
    }

    /** An alarm that is off, at 0:00 on no day; sent to clear a slot. */
    public static WristAlarm createEmpty() {
        return new WristAlarm();
    }

    protected WristAlarm(Parcel in) {
        index = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        week = in.readInt();
        isOpen = in.readInt() == 1;
    }

    public static final Creator<WristAlarm> CREATOR = new Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel in) {
            return new WristAlarm(in);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(week);
        dest.writeInt(isOpen ? 1 : 0);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        return "WristAlarm{" + "index=" + index + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "week=" + week + ", " + "isOpen=" + isOpen + "}";
    }
}
