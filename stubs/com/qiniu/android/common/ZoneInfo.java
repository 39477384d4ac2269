// Stand-in for the Qiniu Android SDK's upload region entry (com.qiniu:qiniu-android-sdk).
package com.qiniu.android.common;

public final class ZoneInfo {

    public final String regionId;

    public ZoneInfo(String regionId) {
        this.regionId = regionId;
    }
}
