/*
 * Events a decoder raises to its owner; the decoders shown call only onHeightMeasured and
 * onHeightError.
 */
package sdk.core.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

public interface HeightDecoderCallback {
    void onMeasureStateChange(int state);
    void onHeightMeasured(HeightMeasureResult heightMeasureResult);
    void onHeightError(String error);
    void setHeightUser(HeightUser mUser);
    void onStopRequested();
}
