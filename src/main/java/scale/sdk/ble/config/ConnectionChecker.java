/*
 * Callback that reports whether a check passes for an SSID, a password, a security type and a
 * timeout.
 */
package scale.sdk.ble.config;

import androidx.annotation.Nullable;

public interface ConnectionChecker {
    boolean check(@Nullable String ssid,
                  @Nullable String password,
                  int securityType,
                  int timeout);
}
