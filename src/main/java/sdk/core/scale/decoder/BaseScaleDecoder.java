package sdk.core.scale.decoder;

import android.os.Handler;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;
import java.util.UUID;

import talnevex.ble.scale.measure.BaseScaleMeasurer;
import talnevex.ble.scale.measure.MeasureListener;

/**
 * Base of the scale decoders that read the scale's versions and build full measurements: the
 * measurer's state, handler, scale and user under the names these decoders use.
 */
public abstract class BaseScaleDecoder extends BaseScaleMeasurer {
    protected final Handler handler;
    protected final BleScale bleScale;
    protected final BleUser bleUser;
    protected int firmwareVersion;
    protected int hardwareVersion;

    protected BaseScaleDecoder(BleScale scale, BleUser user, MeasureListener listener) {
        super(scale, user, listener);
        handler = mainHandler;
        bleScale = scale;
        bleUser = user;
    }

    /** One notification from the scale. */
    public abstract void onDataReceived(UUID uuid, byte[] data);

    @Override
    public void onDataNotify(UUID uuid, byte[] data) {
        onDataReceived(uuid, data);
    }

    /** Moves to the measure state and tells the listener, once per change. */
    protected void setState(int newState) {
        updateState(newState);
    }

    /** The raw weight divided by the scale's divisor (10 or 100), to two places. */
    protected double calcWeight(int raw, double divisor) {
        return scaleDownValue(raw, divisor);
    }

    /** Keeps the segment resistances as measured, before any adjustment. */
    protected void fillScaleData(BleScaleData data) {
        fillOriginResistances(data);
    }

    protected BleScaleData buildScaleData(double weight, Date time, int resistance50, int resistance500, boolean hasMeasured) {
        return createScaleData(weight, time, resistance50, resistance500, hasMeasured);
    }

    protected ScaleMeasuredBean buildMeasuredBean(BleScaleData data, BleUser user) {
        return createMeasuredBean(data, user);
    }
}
