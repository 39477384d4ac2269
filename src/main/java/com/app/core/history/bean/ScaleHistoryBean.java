package com.app.core.history.bean;

import java.util.Date;

/**
 * One entry of a user's measurement history (a weighing, a drink of water...): when it was taken,
 * whose it is, its id on the backend, the device it came from, and whether the history list has it
 * selected. Entries sort among themselves by time.
 */
public interface ScaleHistoryBean extends Comparable<ScaleHistoryBean> {

    Date getDate();

    long getMeasureTimeStamp();

    long getServerId();

    void setServerId(long serverId);

    long getUserId();

    void setUserId(long userId);

    boolean isHistorySelected();

    void setHistorySelected(boolean selected);

    String getInternalModel();

    void setInternalModel(String model);

    String getScaleName();

    void setScaleName(String scaleName);
}
