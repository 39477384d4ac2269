package talnevex.core.scale.measure.food;

import android.content.Context;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import talnevex.core.scale.measure.ScaleMeasureCallback;

/**
 * The kitchen scales of category 125: the same advertisement as {@link FoodScaleParser}; for a
 * watch started with the flag, an empty pan (weight 0, not stable) tells the service the scale
 * is idle rather than giving a reading.
 */
public class FoodScaleParserV2 extends FoodScaleParser {
    private final boolean startScanFlag;
    private final ScaleMeasureCallback measureCallback;

    public FoodScaleParserV2(Context context, BleScale scale, BleUser user, boolean startScanFlag,
                             ScaleMeasureCallback measureCallback, FoodScaleCallback callback) {
        super(context, scale, user, callback);
        this.startScanFlag = startScanFlag;
        this.measureCallback = measureCallback;
    }

    @Override
    public void parseScanData(byte[] scanRecord, ScanResult result) {
        int at = FRAME_START;
        if (startScanFlag && scanRecord.length > at + 10 && scanRecord[at] == 16
                && (scanRecord[at + 8] & 0x02) == 0 && scanRecord[at + 9] == 0 && scanRecord[at + 10] == 0) {
            measureCallback.onIdle();
            return;
        }
        super.parseScanData(scanRecord, result);
    }
}
