// Stand-in for the Qiniu Android SDK's upload region (com.qiniu:qiniu-android-sdk). The SDK
// uploads to Qiniu's object store, which can't be had here; see storage/UploadManager.
package com.qiniu.android.common;

import java.util.ArrayList;
import java.util.List;

/** The regions an upload may go to. */
public class Zone {

    private final String[] regionIds;

    public Zone(String... regionIds) {
        this.regionIds = regionIds;
    }

    public ZonesInfo getZonesInfo(String token) {
        List<ZoneInfo> zones = new ArrayList<>();
        for (String regionId : regionIds) {
            zones.add(new ZoneInfo(regionId));
        }
        return new ZonesInfo(zones);
    }
}
