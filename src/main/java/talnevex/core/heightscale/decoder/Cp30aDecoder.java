/*
 * Feeds height-scale frames to the SDK's CP30A decoder and passes its reports to the height scale
 * service's HeightDecoderCallback through the Reports adapter built in the constructor.
 * Measurements, live heights, stored results, state changes and write requests go through, some
 * under the service's names; the other events are dropped.
 */
package talnevex.core.heightscale.decoder;

import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import sdk.height.scale.impl.HeightCp30aDecoder;
import sdk.height.scale.impl.HeightMeasureCallback;

/**
 * The CP30A's decoder for the height scale service: the SDK's HeightCp30aDecoder, whose reports
 * go to the service's callback.
 */
public class Cp30aDecoder extends HeightCp30aDecoder implements HeightDecoder {

    public Cp30aDecoder(BleScale scale, BleUser user, HeightDecoderCallback callback) {
        super(scale, user, new Reports(callback));
    }

    /**
     * Static, holding only the service callback, because it is built in the super call before the
     * decoder exists.
     */
    private static class Reports implements HeightMeasureCallback {
        private final HeightDecoderCallback callback;

        Reports(HeightDecoderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onHeightMeasured(ScaleHeightBean scaleData) {
            callback.onHeightMeasured(scaleData);
        }

        @Override
        public void onRealTimeHeight(double height) {
            callback.onRealTimeHeight(height);
        }

        /**
         * The decoder's commands for the scale go to the service as onWriteData.
         */
        @Override
        public void writeData(UUID characteristicUUID, byte[] value) {
            callback.onWriteData(characteristicUUID, value);
        }

        @Override
        public void onMeasured(ScaleMeasuredBean bean) {
            callback.onMeasured(bean);
        }

        @Override
        public void onHistoryMeasured(List<ScaleMeasuredBean> beans) {
            // Stored results arrive at the service as onMeasuredList.
            callback.onMeasuredList(beans);
        }

        @Override
        public void onStateChanged(int state) {
            callback.onMeasureStateChange(state);
        }

        /**
         * Impedance, steadiness, status, resistance, notify requests and completion stop here; the
         * service hears nothing of them.
         */
        @Override
        public void onImpedance(double lowFrequency, double highFrequency) {
        }

        @Override
        public void onMeasureStatus(boolean isUnSteady) {
        }

        @Override
        public void onStatusChanged(int status) {
        }

        @Override
        public void onResistanceChanged(double resistance) {
        }

        @Override
        public void enableNotify(UUID characteristicUUID) {
        }

        @Override
        public void onMeasureComplete() {
        }
    }
}
