package sdk.scale.ble.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/** Where a decoder of the scale SDK reports: live weights, results, stored results and its state. */
public interface ScaleListener {
    void onRealTimeWeight(double weight, double weightLeft);

    void onMeasureResult(ScaleMeasuredBean bean);

    void onHistoryData(List<ScaleMeasuredBean> beans);

    void onScaleStateChanged(int state);
}
