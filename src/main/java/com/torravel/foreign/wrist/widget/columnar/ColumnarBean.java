package com.torravel.foreign.wrist.widget.columnar;

/**
 * One stretch of a night's sleep as a column: its minutes, its time range ("HH:mm-HH:mm"), its
 * stage (0 deep, 1 light, 2 awake) and the stage's colour.
 */
public class ColumnarBean {
    private int duration;
    private String timeRange;
    private int type;
    private int color;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return timeRange + " " + duration + "min type " + type;
    }
}
