package com.app.core.history.bean;

import java.util.Date;

/**
 * A record of the history list: when it was taken, whose it is and its server id, the device it
 * came from (where it has one), and whether the user picked it in the list. Records sort newest
 * first.
 */
public interface ScaleHistoryBean extends Comparable<ScaleHistoryBean> {

    Date getDate();

    /** The time it was taken, in milliseconds. */
    long getMeasureTimeStamp();

    long getServerId();

    void setServerId(long serverId);

    long getUserId();

    void setUserId(long userId);

    void setHistorySelected(boolean selected);

    boolean isHistorySelected();

    String getInternalModel();

    void setInternalModel(String model);

    String getScaleName();

    void setScaleName(String scaleName);
}
