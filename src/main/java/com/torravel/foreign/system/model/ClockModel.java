package com.torravel.foreign.system.model;

/**
 * One weigh reminder: its time as "HH:mm" and whether it is on.
 */
public class ClockModel {
    public String time;
    public boolean status;
}
