/*
 * Callback contract that receives a scale measurement, meaning weight with a unit code and
 * impedance with a status code, keyed by a UUID, or a cancellation.
 */
package sdk.scale.ble.decoder.dual;

import java.util.UUID;

public interface DoubleDataListener extends sdk.scale.base.callback.BaseCallback {

    void onMeasureData(UUID address, double weight, int weightUnit, double impedance, int impedanceStatus);

    void onCancel();
}
