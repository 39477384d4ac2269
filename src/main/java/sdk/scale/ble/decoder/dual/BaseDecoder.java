package sdk.scale.ble.decoder.dual;

import android.os.Handler;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import talnevex.core.scale.decoder.impl.ScaleProtocolDecoder;

/**
 * The dual-mode scale's Bluetooth side: it measures as the plain Bluetooth scale does
 * (ScaleProtocolDecoder); subclasses add the frames of the Wi-Fi set-up.
 */
public abstract class BaseDecoder extends ScaleProtocolDecoder {
    protected final Handler handler;

    protected BaseDecoder(BleScale scale, BleUser user, DoubleDecoderCallback callback) {
        super(scale, user, callback);
        handler = mainHandler;
    }

    @Override
    public void onDataNotify(UUID uuid, byte[] bytes) {
        onDataReceived(uuid, bytes);
    }

    /** One notification from the scale: the measurement frames are decoded here. */
    public void onDataReceived(UUID uuid, byte[] bytes) {
        parseData(uuid, bytes);
    }

    /** Reports a measure or Wi-Fi set-up state to the callback, once per change. */
    protected void changeState(int newState) {
        updateState(newState);
    }
}
