/*
 * Holds the settings for a scan-and-connect cycle: scan interval and duration, connect and scan
 * timeouts, duplicate filtering, forced scanning, and a device name and company id. Instances come
 * from Builder.build(), which copies the builder's fields into a new object, or from CREATOR,
 * which rebuilds one from a Parcel. Only six fields travel through the Parcel, so deviceName and
 * companyId are null on the receiving side.
 */
package com.dravanex.qnble.scanner;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanConfig implements Parcelable {
    /**
     * Private, so callers must go through builder(); the Parcel constructor is the only other way
     * to create an instance.
     */
    private ScanConfig() {
    }

    /**
     * 每次开启扫描的时间间隔
     */
    private long interval;
    /**
     * 扫描开启的持续时间
     */
    private long duration;
    /**
     * 连接设备超时时间
     */
    private long connectTimeout;

    /**
     * 是否过滤重复扫描到的设备
     */
    private boolean filterDuplicates;

    /**
     * 扫描超时
     */
    private long scanTimeout;

    /**
     * 是否需要强制扫描
     */
    private boolean forceScan;

    /**
     * 设备名称（不写入 Parcel）
     */
    private String deviceName;

    /**
     * 厂商ID（16进制，不写入 Parcel）
     */
    private String companyId;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value and corrupts the result.
     */
    protected ScanConfig(Parcel in) {
        interval = in.readLong();
        duration = in.readLong();
        connectTimeout = in.readLong();
        // Booleans travel as a single byte, and any nonzero byte reads back as true.
        filterDuplicates = in.readByte() != 0;
        scanTimeout = in.readLong();
        forceScan = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild instances and arrays when unparceling.
     */
    public static final Creator<ScanConfig> CREATOR = new Creator<ScanConfig>() {
        @Override
        public ScanConfig createFromParcel(Parcel in) {
            return new ScanConfig(in);
        }

        @Override
        public ScanConfig[] newArray(int size) {
            return new ScanConfig[size];
        }
    };

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is interval, duration, connectTimeout, filterDuplicates, scanTimeout,
        // forceScan, and it must match the Parcel constructor.
        dest.writeLong(interval);
        dest.writeLong(duration);
        dest.writeLong(connectTimeout);
        dest.writeByte((byte) (filterDuplicates ? 1 : 0));
        dest.writeLong(scanTimeout);
        dest.writeByte((byte) (forceScan ? 1 : 0));
    }

    /**
     * Unset fields stay at zero, false or null, except connectTimeout, which defaults to 6 * 1000
     * = 6000, and scanTimeout, which defaults to 15 * 1000 = 15000.
     */
    public static class Builder {
        private long interval;
        private long duration;
        private boolean forceScan;
        /**
         * 连接设备超时时间默认值
         */
        private long connectTimeout = 6 * 1000;

        /**
         * 扫描超时默认值
         */
        private long scanTimeout = 15 * 1000;

        private boolean filterDuplicates;
        private String deviceName;
        private String name;
        private String companyId;

        public Builder setForceScan(boolean forceScan) {
            this.forceScan = forceScan;
            return this;
        }

        /**
         * Each call returns a new ScanConfig holding the builder's current values, so the builder
         * can be reused and later setter calls leave configs already built unchanged.
         */
        public ScanConfig build() {
            ScanConfig scanConfig = new ScanConfig();
            scanConfig.interval = interval;
            scanConfig.forceScan = forceScan;
            scanConfig.duration = duration;
            scanConfig.connectTimeout = connectTimeout;
            scanConfig.scanTimeout = scanTimeout;
            scanConfig.filterDuplicates = filterDuplicates;
            scanConfig.deviceName = deviceName;
            scanConfig.companyId = companyId;
            return scanConfig;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setScanTimeout(long scanTimeout) {
            this.scanTimeout = scanTimeout;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Builder setFilterDuplicates(boolean filterDuplicates) {
            this.filterDuplicates = filterDuplicates;
            return this;
        }
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getScanTimeout() {
        return scanTimeout;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns 0 when setInterval was never called on the builder, and likewise for getDuration.
     */
    public long getInterval() {
        return interval;
    }

    public long getDuration() {
        return duration;
    }
}
