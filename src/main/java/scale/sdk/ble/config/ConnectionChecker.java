package scale.sdk.ble.config;

import androidx.annotation.OooOOOO;

public interface ConnectionChecker {
    /**
     * The order is ssid, password, securityType, timeout. The two ints are easy to swap.
     */
    boolean check(@OooOOOO String ssid,
                  @OooOOOO String password,
                  int securityType,
                  int timeout);
}
