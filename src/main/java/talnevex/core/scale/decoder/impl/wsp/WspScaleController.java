/*
 * Defines decoder hooks for a scale with sync and user management. It covers sync start, typed
 * config and setting updates, received user ids, visiting users and user requests, and synced
 * measurements. It also declares a weight-validity check and a two-flag check.
 */
package talnevex.core.scale.decoder.impl.wsp;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.WspReceiveResult;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.List;

import talnevex.core.scale.decoder.impl.ScaleDecoder;

public interface WspScaleController extends ScaleDecoder {
    void onSyncStart();

    void onConfigReceived(int type, WspReceiveResult data);

    void onSettingChanged(int type, int value);

    void onIdsReceived(List<Integer> ids);

    void onMeasuredSync(ScaleMeasuredBean scaleMeasuredBean);

    void onVisitUsersReceived(ArrayList<VisitUser> visitUsers);

    void onUsersRequested();

    boolean isWeightValid(Double weight);

    void onUserSet(BleUser bleUser);

    boolean checkFlags(boolean first, boolean second);
}
