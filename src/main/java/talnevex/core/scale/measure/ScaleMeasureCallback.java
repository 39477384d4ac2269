package talnevex.core.scale.measure;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * What a broadcast scale's service hears: the devices seen, measurements, the state of the
 * watch (0 ended, 1 measuring, 5 watching), errors, an idle scale and the end of the watch.
 */
public interface ScaleMeasureCallback {

    void onScanResult(ScanResult result);

    void onImpedance(double imp1, double imp2);

    void onMeasured(ScaleMeasuredBean scaleMeasuredBean);

    void onHistoryMeasured(List<ScaleMeasuredBean> measuredBeans);

    void onConnectStateChanged(int state);

    void onConnectError(String mac, int code);

    void onIdle();

    void onStop();
}
