/*
 * Adds to WspDataListener callbacks for a BleUser having been set and for a NewWspSupportFunction.
 */
package garsabex.core.device.wsp.listener;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;

public interface WspScaleListener extends WspDataListener {

    void onUserSet(BleUser bleUser);

    void onFunctionSet(NewWspSupportFunction newWspSupportFunction);

}
