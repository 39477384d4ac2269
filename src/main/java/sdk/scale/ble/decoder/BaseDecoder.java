package sdk.scale.ble.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

/**
 * Base of the scale SDK's decoders: the scale, the user a result is measured for, the listener,
 * the measuring state (1 at first) and sub type, and the result builders.
 */
public abstract class BaseDecoder {
    protected final BleScale scale;
    protected final BleUser user;
    /** The user each result is built for. */
    protected final BleUser measureOwner;
    protected final ScaleListener listener;
    protected int state = 1;
    protected int subType;

    protected BaseDecoder(BleScale scale, BleUser user, ScaleListener listener) {
        this.scale = scale;
        this.user = user;
        this.measureOwner = user;
        this.listener = listener;
    }

    /** Tells the listener of a new state; repeating the current one is silent. */
    protected void setScaleState(int newState) {
        if (state != newState) {
            state = newState;
            listener.onScaleStateChanged(newState);
        }
    }

    protected BleScaleData createMeasureData(double weight, Date measureTime, int resistance50, int resistance500,
                                             boolean hasMeasured) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(hasMeasured);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setMac(scale.getMac());
        data.setMethod(scale.getAlgorithm());
        return data;
    }

    protected ScaleMeasuredBean createMeasuredBean(BleScaleData data, BleUser owner) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(data);
        bean.setUser(owner);
        return bean;
    }
}
