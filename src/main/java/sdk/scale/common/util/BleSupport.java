package sdk.scale.common.util;

import android.content.Context;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;

/** What the phone's Bluetooth can do for the scale SDK. */
public final class BleSupport {
    private BleSupport() {
    }

    /** Whether the phone can advertise, as the broadcast scale's replies need. */
    public static boolean isBroadcastSupported(Context context) {
        return BleUtils.supportsBleAdvertising(context);
    }
}
