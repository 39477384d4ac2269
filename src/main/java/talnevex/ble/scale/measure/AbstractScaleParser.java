/*
 * Measurer base that also takes raw scan bytes with their ScanResult; parseScanData does nothing
 * here, so only overriding subclasses react.
 */
package talnevex.ble.scale.measure;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public abstract class AbstractScaleParser extends BaseScaleMeasurer {
    public AbstractScaleParser(BleScale scale, BleUser user, MeasureListener listener) {
        super(scale, user, listener);
    }

    public void parseScanData(byte[] data, ScanResult result) {
    }
}
