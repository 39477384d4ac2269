// Stand-in for the Qiniu Android SDK's list of upload regions (com.qiniu:qiniu-android-sdk).
package com.qiniu.android.common;

import java.util.List;

public final class ZonesInfo {

    public final List<ZoneInfo> zonesInfo;

    public ZonesInfo(List<ZoneInfo> zonesInfo) {
        this.zonesInfo = zonesInfo;
    }
}
