/*
 * Reports impedance pairs, single and historical measurements, and the state changes that
 * updateState sends.
 */
package talnevex.ble.scale.measure;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

public interface MeasureListener {
    void onImpedance(double lowFrequency, double highFrequency);

    void onMeasured(ScaleMeasuredBean bean);

    void onHistoryMeasured(List<ScaleMeasuredBean> beans);

    void onStateChanged(int state);
}
