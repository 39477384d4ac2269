/*
 * Singleton that stores two independent callbacks, a ConnectionChecker and a WifiInfoPredicate,
 * for other code to fetch later. Each has its own setter, so either one can be registered without
 * the other. The instance is created lazily by the nested Holder class.
 */
package scale.sdk.ble.config;

public class WifiCallbackHolder {

    private ConnectionChecker connectionChecker;
    private WifiInfoPredicate wifiInfoPredicate;

    private WifiCallbackHolder() {
    }

    public static WifiCallbackHolder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null until setConnectionChecker has been called.
     */
    public ConnectionChecker getConnectionChecker() {
        return connectionChecker;
    }

    /**
     * Returns null until setWifiInfoPredicate has been called; it is unrelated to the connection
     * checker.
     */
    public WifiInfoPredicate getWifiInfoPredicate() {
        return wifiInfoPredicate;
    }

    public void setConnectionChecker(ConnectionChecker connectionChecker) {
        this.connectionChecker = connectionChecker;
    }

    public void setWifiInfoPredicate(WifiInfoPredicate wifiInfoPredicate) {
        this.wifiInfoPredicate = wifiInfoPredicate;
    }

    private static class Holder {
        private static WifiCallbackHolder INSTANCE = new WifiCallbackHolder();
    }
}
