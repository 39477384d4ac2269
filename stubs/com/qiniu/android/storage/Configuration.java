// Stand-in for the Qiniu Android SDK's upload settings (com.qiniu:qiniu-android-sdk). The SDK
// uploads to Qiniu's object store, which can't be had here; see UploadManager.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

/**
 * Where uploads go: the object store of the stand-in backend, at the address the setting
 * runcobo.api_base_url names.
 */
public final class Configuration {

    final String upHost;

    private Configuration() {
        upHost = System.getProperty("runcobo.api_base_url");
    }

    public static final class Builder {

        /** Every region is the one stand-in store, so the zone changes nothing here. */
        public Builder zone(Zone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
