/*
 * Feeds the other height scales' frames to HeightScaleDecoderImpl and passes its reports to the
 * service's HeightDecoderCallback through Reports. Each event keeps its meaning under the
 * service's name: weight as onStableWeight, a failed height as onMeasureHeightFail, heart-rate
 * support as onSupportHeartRate, battery as onGetBattery, stored results as onMeasuredList and
 * state as onMeasureStateChange.
 */
package talnevex.core.heightscale.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import talnevex.core.decoder.height.HeightScaleDecoderCallback;
import talnevex.core.decoder.height.HeightScaleDecoderImpl;

/**
 * The decoder of the height scales other than the CP30A: HeightScaleDecoderImpl, whose reports go
 * to the service's callback. The service's link reads nothing on request.
 */
public class DefaultHeightDecoder extends HeightScaleDecoderImpl implements HeightDecoder {

    public DefaultHeightDecoder(BleScale scale, BleUser user, HeightDecoderCallback callback) {
        super(scale, user, new Reports(callback));
    }

    /**
     * Static and built in the super call, so it holds only the service callback.
     */
    private static class Reports implements HeightScaleDecoderCallback {
        private final HeightDecoderCallback callback;

        Reports(HeightDecoderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void writeData(UUID uuid, byte[] value) {
            callback.onWriteData(uuid, value);
        }

        @Override
        public void readData(UUID uuid) {
        }

        @Override
        public void onWeightReceived(double weight) {
            callback.onStableWeight(weight);
        }

        @Override
        public void onRealTimeHeight(double height) {
            callback.onRealTimeHeight(height);
        }

        @Override
        public void onHeightMeasureFailed() {
            callback.onMeasureHeightFail();
        }

        @Override
        public void onHeartRateEnabled(boolean enabled) {
            callback.onSupportHeartRate(enabled);
        }

        @Override
        public void onBatteryLevel(int level) {
            // The level goes through unchanged, including -1 for scales without a battery reading.
            callback.onGetBattery(level);
        }

        /**
         * Impedance is dropped; a result reaches the service only as onMeasured.
         */
        @Override
        public void onImpedance(double lowFrequency, double highFrequency) {
        }

        @Override
        public void onMeasured(ScaleMeasuredBean bean) {
            callback.onMeasured(bean);
        }

        @Override
        public void onHistoryMeasured(List<ScaleMeasuredBean> beans) {
            callback.onMeasuredList(beans);
        }

        @Override
        public void onStateChanged(int state) {
            callback.onMeasureStateChange(state);
        }
    }
}
