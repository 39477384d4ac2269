package talnevex.core.scale.measure.food;

import android.content.Context;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.core.scale.decoder.food.FoodDecoder;
import talnevex.ble.scale.measure.ScaleSessionCallback;
import talnevex.core.scale.measure.ScanDataParser;

/**
 * Reads a broadcasting kitchen scale. Its advertisement starts with the manufacturer data of
 * company 0x5F7A (bytes 2-3: 7A 5F): the scale category, the model id (two bytes) and then the
 * status frame the connected kitchen scale notifies (type 16, its length, ...), which
 * {@link FoodDecoder} reads. An advertisement without a whole status frame is dropped.
 */
public class FoodScaleParser implements ScanDataParser {
    /** Length and type byte, company id, category and model id come before the frame. */
    static final int FRAME_START = 7;

    private final FoodScaleCallback callback;
    private final FoodDecoder decoder;
    private ScanResult current;

    public FoodScaleParser(Context context, BleScale scale, BleUser user, FoodScaleCallback callback) {
        this.callback = callback;
        this.decoder = new FoodDecoder(scale, user, new Reader());
    }

    @Override
    public void parseScanData(byte[] scanRecord, ScanResult result) {
        if (scanRecord.length < FRAME_START + 13 || scanRecord[FRAME_START] != 16) {
            return;
        }
        int length = scanRecord[FRAME_START + 1] & 0xFF;
        if (length < 13 || FRAME_START + length > scanRecord.length) {
            return;
        }
        current = result;
        decoder.onDataNotify(null, Arrays.copyOfRange(scanRecord, FRAME_START, FRAME_START + length));
    }

    /** Hands the decoder's reading on with the advertisement it came from; a broadcast scale takes no commands. */
    private class Reader implements ScaleSessionCallback {
        @Override
        public void onMeasureResult(boolean peel, boolean negative, boolean overload, double weight, int unit, boolean stable,
                                    ScanResult ignored, double ratio, boolean standby, boolean switchUnit, boolean tare,
                                    ArrayList<Integer> units, double overtime, int batteries, boolean setOvertime,
                                    boolean microMeasure, int bleVersion) {
            callback.onMeasureResult(peel, negative, overload, weight, unit, stable, current, ratio, standby, switchUnit,
                    tare, units, overtime, batteries, setOvertime, microMeasure, bleVersion);
        }

        @Override
        public void onScanResult(ScanResult result) {
        }

        @Override
        public void onImpedance(double lowFrequency, double highFrequency) {
        }

        @Override
        public void onMeasured(ScaleMeasuredBean bean) {
        }

        @Override
        public void onHistoryMeasured(List<ScaleMeasuredBean> beans) {
        }

        @Override
        public void onStateChanged(int state) {
        }

        @Override
        public void setStable(boolean stable) {
        }

        @Override
        public void setProgress(int progress) {
        }

        @Override
        public void setHoldEnabled(boolean enabled) {
        }

        @Override
        public void sendPayload(byte[] payload) {
        }

        @Override
        public void setFlag(boolean flag) {
        }
    }
}
