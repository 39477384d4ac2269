/*
 * Callback that receives a UnitConfig result through onResult.
 */
package scale.sdk.ble.config;

import com.dravanex.scale.model.UnitConfig;

public interface ResultListener {
    void onResult(UnitConfig scanResult);
}
