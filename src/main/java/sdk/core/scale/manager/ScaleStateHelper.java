package sdk.core.scale.manager;

import android.content.Context;

import sdk.core.scale.broadcast.device.message.ScaleBroadcastSender;

/**
 * Tells the app a scale's measure states (ScaleBroadcastSender's broadcasts) for one address.
 */
public class ScaleStateHelper extends ScaleBroadcastSender {

    public ScaleStateHelper(String deviceAddress, Context context) {
        super(deviceAddress, context);
    }

    public void setDeviceAddress(String deviceAddress) {
        setMac(deviceAddress);
    }

    public void notifyMeasureState(int state) {
        sendMeasureState(state);
    }
}
