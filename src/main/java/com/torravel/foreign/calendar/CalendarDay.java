/*
 * Plain model of one day cell in a calendar view: a display name, a date string, a text color, and
 * flags for enabled, selected, Saturday, Sunday, future and data presence. Every accessor reads or
 * writes its field directly with no checks, so callers must set the flags consistently.
 */
package com.torravel.foreign.calendar;

public class CalendarDay {
    private int textColor;
    private String name;
    private String date;
    private boolean enabled;
    private boolean selected;
    /**
     * Starts at 0 until setStatus is called. The other fields take Java defaults: 0, null or
     * false.
     */
    private int status = 0;
    /**
     * saturday and sunday are set independently, and nothing here derives them from date.
     */
    private boolean saturday;//星期六
    private boolean sunday;//星期日
    /**
     * future and hasData are also only set by callers and are never computed from date.
     */
    private boolean future;//未来的日子
    private boolean hasData;//有无数据

    public String getName() {
        return name;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    public String getDate() {
        return date;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSunday() {
        return sunday;
    }

    public boolean isFuture() {
        return future;
    }

    public boolean isHasData() {
        return hasData;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }
}
