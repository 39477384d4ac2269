/*
 * Receives decoder output: a reset signal, parsed results, or a measuring-state code.
 */
package sdk.core.tape.decoder;

import com.dravanex.tape.model.TapeMeasureResult;

public interface TapeDecoderCallback {
    void onReset();

    void onMeasureResult(TapeMeasureResult result);

    void onMeasureStateChange(int state);
}
