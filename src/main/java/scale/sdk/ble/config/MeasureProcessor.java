/*
 * Pluggable hook for scale readings: verify accepts or rejects a reading by scale name, MAC, token
 * and measure id, and the adjust methods return a reworked ScaleMeasuredBean.
 */
package scale.sdk.ble.config;

import com.dravanex.scale.model.ScaleMeasuredBean;

public interface MeasureProcessor {

    boolean verify(String scaleName, String macAddress, String token,
                   int currentMeasureId);

    ScaleMeasuredBean adjust(ScaleMeasuredBean originalBean);

    ScaleMeasuredBean adjustByScaleType(ScaleMeasuredBean originalBean,
                                        boolean isWspScale);
}
