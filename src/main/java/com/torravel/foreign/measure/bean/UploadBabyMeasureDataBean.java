package com.torravel.foreign.measure.bean;

/**
 * A growth record as it is sent to the backend: its fields are the JSON keys.
 */
public class UploadBabyMeasureDataBean {
    public long user_id;
    public long record_timestamp;
    public long timestamp;
    public float weight;
    public float height;
    public float headline;
    public String picture;
    public String mac;
}
