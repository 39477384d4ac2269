package app.client.module.device.wifi.utils;

/**
 * WIFI 相关常量
 */
public class WifiConstants {

    /**
     * 5G频段标记
     */
    public static final String FIVE_G_BAND_MARKER = "This_is_a_5G_band";


}
