/*
 * Reads Wi-Fi state through the platform WifiManager, which each of the other three methods
 * obtains from getWifiManager. getCurrentSsid returns the connected network name without quotes,
 * or an empty string when Wi-Fi is not enabled. isOnFiveGhzBand looks through the latest scan
 * results for the access point the device is connected to and tests its frequency. isWifiConnected
 * only checks that the Wi-Fi radio is enabled, not that a network is joined.
 */
package app.client.module.device.wifi.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiUtils {

    public static WifiManager getWifiManager(Context context) {
        // Going through the application context means any Context passed in, such as an activity,
        // yields the same process-wide service.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static String getCurrentSsid(Context context) {
        String ssid = "";
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            // The platform wraps UTF-8 SSIDs in double quotes, so "\"Home\"" becomes Home; every
            // quote character is removed, including any inside the name.
            ssid = wifiManager.getConnectionInfo().getSSID().toString();
            ssid = ssid.replaceAll("\"", "");
        }
        return ssid;
    }

    /**
     * 判断Wifi是否在5G频段
     * 该方法会遍历扫描到的Wifi信息，找到名称为 name 且 BSSID 与当前连接相同的Wifi，
     * 只要其中有一个频率在5G频段即返回 true
     */
    public static boolean isOnFiveGhzBand(Context context, String name) {
        WifiManager wifiManager = WifiUtils.getWifiManager(context);
        //当前连接的wifi的MAC
        String mBSSID = wifiManager.getConnectionInfo().getBSSID();
        Log.e("HYR","mBSSID is "+mBSSID);
        //当前wifi的频率
        int mFrequency = 0;

        // Uses whatever the last completed scan returned; no new scan is started here.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        for (int i = 0; i < scanResults.size(); i++) {
            if (scanResults.get(i).SSID.equals(name)){
                if (scanResults.get(i).BSSID.equals(mBSSID)){
                    Log.e("HYR","BSSID is "+scanResults.get(i).BSSID+"\nSSID is "+scanResults.get(i).SSID+"\nfreqyency is "+scanResults.get(i).frequency);
                    mFrequency = scanResults.get(i).frequency;
                    // For example, 5180 MHz passes and returns at once, while 2437 MHz does not,
                    // so the loop goes on to the next result.
                    if (isFiveGhzFrequency(mFrequency)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager != null) {
            int wifiState = wifiManager.getWifiState();
            // The transitional and unknown states, such as enabling or disabling, fall through to
            // false.
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                return false;
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断频率是否在5G频段
     */
    private static boolean isFiveGhzFrequency(int frequency) {
        // Both bounds are inclusive: 4900 and 5900 give true, while 2412 gives false.
        return frequency >= 4900 && frequency <= 5900;
    }

}
