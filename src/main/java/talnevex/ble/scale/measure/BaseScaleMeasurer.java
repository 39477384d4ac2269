/*
 * Holds the scale, user, listener and state shared by a measurement, and turns weight and
 * resistance readings into BleScaleData records. Subclasses supply onDataNotify, call a create
 * method, wrap the record with createMeasuredBean and report it to the listener. State starts at 1
 * and reaches the listener only through updateState. The create methods read the scale's MAC, so
 * scale must be non-null when they run.
 */
package talnevex.ble.scale.measure;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

public abstract class BaseScaleMeasurer implements DataNotifyListener {
    protected int protocolMode;
    protected BleScale scale;
    protected int state;
    /**
     * Bound to the main looper, so anything posted to it runs on the main thread.
     */
    protected Handler mainHandler;
    protected BleUser user;
    protected MeasureListener listener;
    protected int dataIndex;

    public BaseScaleMeasurer(BleScale scale, BleUser user, MeasureListener listener) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.state = 1;
        this.scale = scale;
        this.user = user;
        this.listener = listener;
    }

    public String joinResistances(double lh20, double rh20, double lf20, double rf20, double t20, double lh100, double rh100, double lf100, double rf100, double t100) {
        // All 20 values come first, then all 100 values, each printed by Java's double formatting,
        // so 500 becomes "500.0"; fillOriginResistances uses the same order.
        return lh20 + "," + rh20 + "," + lf20 + "," + rf20 + "," + t20 + "," + lh100 + "," + rh100 + "," + lf100 + "," + rf100 + "," + t100;
    }

    // divides by ten until the value is no more than 250
    protected double scaleDownValue(int value, double divisor) {
        double result;
        // Example: value 31000 with divisor 10 gives 3100, then 310, then 31. The divisor must be
        // non-zero, because a positive value over zero gives infinity, which never drops to 250.
        for (result = (double)value / divisor; result > 250.0D; result /= 10.0D) {
        }

        return result;
    }

    // divides by ten until the value is no more than 250
    protected double scaleUpValue(int value, double factor) {
        double result;
        // Example: value 300 with factor 10 gives 3000, then 300, then 30, so the result still
        // ends at 250 or below.
        for (result = (double)value * factor; result > 250.0D; result /= 10.0D) {
        }

        return result;
    }

    /**
     * Later records take their MAC, and in createScaleData their method, from this scale.
     */
    public void setScale2(BleScale scale) {
        this.scale = scale;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }

    /**
     * Two-resistance record: the true resistances equal the raw ones, and the method comes from
     * the scale's algorithm.
     */
    protected BleScaleData createScaleData(double weight, Date measureTime, int resistance50, int resistance500, boolean hasMeasured) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(hasMeasured);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setMac(this.scale.getMac());
        data.setMethod(this.scale.getAlgorithm());
        return data;
    }

    /**
     * Ten-resistance record with method fixed at 7. resistance50 and resistance500 are truncated
     * sums of the lh and rh values, e.g. 250.7 plus 260.6 gives 511.
     */
    protected BleScaleData createFullScaleData(double weight, Date measureTime, boolean hasMeasured, double lh20, double lh100, double rh20, double rh100, double lf20, double lf100, double rf20, double rf100, double t20, double t100, double originLh20, double originLh100, double originRh20, double originRh100, double originLf20, double originLf100, double originRf20, double originRf100, double originT20, double originT100) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(hasMeasured);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setMac(this.scale.getMac());
        data.setMethod(7);
        int resistance50 = (int)(lh20 + rh20);
        int resistance500 = (int)(lh100 + rh100);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setResistanceLH20(lh20);
        data.setResistanceLH100(lh100);
        data.setResistanceLF20(lf20);
        data.setResistanceLF100(lf100);
        data.setResistanceRH20(rh20);
        data.setResistanceRH100(rh100);
        data.setResistanceRF20(rf20);
        data.setResistanceRF100(rf100);
        data.setResistanceT20(t20);
        data.setResistanceT100(t100);
        // Origin values go in joinResistances' order, all 20 values then all 100 values, not in
        // this method's interleaved parameter order.
        data.setOriginResistances(this.joinResistances(originLh20, originRh20, originLf20, originRf20, originT20, originLh100, originRh100, originLf100, originRf100, originT100));
        return data;
    }

    protected ScaleMeasuredBean createMeasuredBean(BleScaleData data, BleUser user) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(data);
        bean.setUser(user);
        return bean;
    }

    /**
     * Reads the stored resistances back, so it must run after they are set.
     */
    public void fillOriginResistances(BleScaleData data) {
        data.setOriginResistances(data.getResistanceLH20() + "," + data.getResistanceRH20() + "," + data.getResistanceLF20() + "," + data.getResistanceRF20() + "," + data.getResistanceT20() + "," + data.getResistanceLH100() + "," + data.getResistanceRH100() + "," + data.getResistanceLF100() + "," + data.getResistanceRF100() + "," + data.getResistanceT100());
    }

    /**
     * A repeated state is ignored; the callback runs synchronously on the caller's thread, not
     * through mainHandler.
     */
    protected void updateState(int newState) {
        if (this.state != newState) {
            this.state = newState;
            MeasureListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onStateChanged(newState);
            }

        }
    }

    /**
     * Like createFullScaleData, except that the origin string copies the stored values, so origin
     * and stored resistances always match.
     */
    protected BleScaleData createFilledScaleData(double weight, Date measureTime, boolean hasMeasured, double lh20, double lh100, double rh20, double rh100, double lf20, double lf100, double rf20, double rf100, double t20, double t100) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(hasMeasured);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setMac(this.scale.getMac());
        data.setMethod(7);
        int resistance50 = (int)(lh20 + rh20);
        int resistance500 = (int)(lh100 + rh100);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setResistanceLH20(lh20);
        data.setResistanceLH100(lh100);
        data.setResistanceLF20(lf20);
        data.setResistanceLF100(lf100);
        data.setResistanceRH20(rh20);
        data.setResistanceRH100(rh100);
        data.setResistanceRF20(rf20);
        data.setResistanceRF100(rf100);
        data.setResistanceT20(t20);
        data.setResistanceT100(t100);
        this.fillOriginResistances(data);
        return data;
    }
}
