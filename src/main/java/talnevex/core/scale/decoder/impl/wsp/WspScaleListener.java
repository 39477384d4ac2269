/*
 * Extends the base scale callback with events for this type of scale. These cover power changes,
 * user deletion, registration and visits, sync completion, and measurement results. They also
 * include state and measuring changes, stable weight, outgoing data to write to a UUID, and
 * progress reported as current and total counts.
 */
package talnevex.core.scale.decoder.impl.wsp;

import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.UUID;

import talnevex.core.scale.decoder.BaseScaleCallback;

public interface WspScaleListener extends BaseScaleCallback {
    void onPowerChanged(boolean enabled);

    void onUserDeleted(String id, UserDefinedDeleteResult userDefinedDeleteResult);

    void onUserRegistered(UserRegisterResult userRegisterResult);

    void onUserVisited(UserVisitResult userVisitResult);

    void onSyncComplete();

    void onMeasurementResult(ScaleMeasuredBean scaleMeasuredBean);

    void onStateChanged(int state);

    void onMeasuring(boolean measuring);

    void onWeightStable(double weight);

    void onSendData(UUID uuid, byte[] data);

    void onProgress(int current, int total);
}
