package talnevex.core.config.store;

import android.content.Context;

import com.dravanex.qnble.scanner.ScanConfig;

/**
 * The scan a broadcasting scale is watched with. The scanner reports a device once per scan, so
 * this scan runs in windows of a second, 100 ms apart, each seeing the scale's latest
 * advertisement, and it has no time-out for a scale not yet seen.
 */
public class ScanConfigStore {

    public static ScanConfig getScanConfig(Context context) {
        return ScanConfig.builder().setDuration(1000).setInterval(100).setScanTimeout(0).build();
    }
}
