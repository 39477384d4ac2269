package scale.sdk.ble.config;

import com.dravanex.scale.model.WSPWiFIInfo;

public interface WifiInfoPredicate {
    /**
     * It has a single abstract method, so a lambda or method reference can implement it.
     */
    boolean test(WSPWiFIInfo info);
}
