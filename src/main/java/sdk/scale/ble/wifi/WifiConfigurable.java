package sdk.scale.ble.wifi;

/**
 * A scale decoder that can hand the scale the Wi-Fi network it is to join.
 */
public interface WifiConfigurable {

    /** Starts the exchange; false (with the state telling why) when ssid or password are refused. */
    boolean startWifiConfig(String ssid, String psw, int securityMode, int encryptMode);
}
