/*
 * Mutable sedentary-reminder settings passed between components as a Parcelable: an on flag, an
 * interval, a start and an end time each split into hour and minute, a repeat value and a flags
 * value. Setters store values unchecked. The Parcel constructor and writeToParcel share the order
 * enabled, interval, start hour and minute, end hour and minute, repeat, flags.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sedentary reminder to set on the band (command 2004). WristCommander hands it to the band's command service as a
 * Parcelable extra; it carries whether the reminder is on, its
 * interval in minutes, the hours it runs between and its repeat byte (WristBandSedentary.repeatBits).
 */
public class WristSedentary implements Parcelable {

    private boolean enabled;
    private int interval;
    private int startHour;
    private int startMinute;
    /**
     * Hours and minutes are held apart, so a time such as 22:30 is stored as endHour 22 and
     * endMinute 30.
     */
    private int endHour;
    private int endMinute;
    private int repeat;
    /** Which of the settings the band is to take (0xFF: all). */
    private int flags;

    /**
     * Defaults to off, with all times and the interval at zero and flags 0.
     */
    public WristSedentary() {
    }

    /**
     * Reads in the order writeToParcel writes; flags comes last in both.
     */
    protected WristSedentary(Parcel in) {
        // Any value other than 1 reads as disabled.
        enabled = in.readInt() == 1;
        interval = in.readInt();
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        repeat = in.readInt();
        flags = in.readInt();
    }

    public static final Creator<WristSedentary> CREATOR = new Creator<WristSedentary>() {
        @Override
        public WristSedentary createFromParcel(Parcel in) {
            return new WristSedentary(in);
        }

        @Override
        public WristSedentary[] newArray(int size) {
            return new WristSedentary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter named flags is Android's write flags and shadows the field of the same name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(interval);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(repeat);
        // The this. prefix is needed here: a bare flags would write the Parcel parameter instead
        // of the stored setting.
        dest.writeInt(this.flags);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    @Override
    public String toString() {
        // Leaves out flags.
        return "WristSedentary{" + "enabled=" + enabled + ", " + "interval=" + interval + ", " + "startHour=" + startHour + ", " + "startMinute=" + startMinute + ", " + "endHour=" + endHour + ", " + "endMinute=" + endMinute + ", " + "repeat=" + repeat + "}";
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Stored without masking, so any int is kept and sent as is.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }
}
