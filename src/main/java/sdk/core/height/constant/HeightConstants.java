/*
 * Shared constants for the height-meter code: command codes, internal model strings, connection
 * modes, a timeout, advertised names and broadcast patterns, GATT UUIDs, and broadcast action and
 * extra keys. HeightUtils uses the names, patterns, model strings and modes to recognize and
 * classify scanned devices.
 */
package sdk.core.height.constant;

public interface HeightConstants {
    int cmdClearData = 35;
    int cmdFetchHistory = 34;
    int cmdQueryStatus = 28;
    int cmdSetDevice = 32;
    int cmdSetTimeZone = 29;
    int cmdSetUnit = 30;
    int cmdSetUserInfo = 24;
    int cmdSetWifi = 31;
    int cmdStartMeasure = 25;
    int cmdStopMeasure = 26;

    /**
     * decodeInternalModel returns 0001 for Bluetooth-only devices and as the dual-mode fallback,
     * and 0002 for broadcast-only devices.
     */
    String INTERNAL_MODEL_0001 = "0001";
    String INTERNAL_MODEL_0002 = "0002";

    /**
     * HeightUtils.getDeviceType returns its DEVICE_TYPE_DUAL for dual devices, and
     * decodeInternalModel compares that result with MODE_DUAL, so these values must stay equal to
     * the DEVICE_TYPE_ constants in HeightUtils.
     */
    int MODE_BLUETOOTH = 0;
    int MODE_BROADCAST = 1;
    int MODE_DUAL = 2;

    long MEASURE_TIMEOUT_MS = 5000;

    String DEVICE_NAME_QN_HT = "QN-HT";
    String DEVICE_NAME_HEIGHT_METER = "Height-Meter";
    /**
     * Compared with scan record bytes 0 to 4 and bytes 7 to 8 formatted as uppercase hex, so both
     * patterns must stay uppercase.
     */
    String BROADCAST_PREFIX = "0201061BFF";
    String BROADCAST_SUFFIX = "AA01";

    String SERVICE_UUID_E464_8BA0 = "E4648BA0-EE01-11E8-B568-0800200C9A66";
    String SERVICE_UUID_E464_8BA1 = "E4648BA1-EE01-11E8-B568-0800200C9A66";
    String CHAR_UUID_FFF1 = "0000FFF1-0000-1000-8000-00805F9B34FB";
    String SERVICE_UUID_FFF0 = "0000FFF0-0000-1000-8000-00805F9B34FB";
    String CHAR_UUID_FFF2 = "0000FFF2-0000-1000-8000-00805F9B34FB";

    String EXTRA_HEIGHT_USER = "com.dravanex.qnheightdecoder.extra_height_user";

    String EXTRA_MEASURE_HEIGHT = "com.dravanex.qnheightdecoder.extra_measure_height";
    String EXTRA_MEASURE_FAIL_MESSAGE = "com.dravanex.qnheightdecoder.extra_measure_fail_message";
    String EXTRA_GET_HEIGHT_WIFI_INFO = "com.dravanex.qnheightdecoder.extra_get_height_wifi_info";

    String ACTION_GET_HEIGHT_WIFI_INFO = "com.dravanex.qnheightdecoder.action_get_height_wifi_info";
    String ACTION_GET_MEASURE_FAIL = "com.dravanex.qnheightdecoder.action_get_measure_fail";
    String ACTION_GET_MEASURE_HEIGHT = "com.dravanex.qnheightdecoder.action_get_measure_height";
    String ACTION_WRITE_TIME = "com.dravanex.qnheightdecoder.action_write_time";

    int CODE_20 = 0x14;

    int CODE_21 = 0x15;

    int CODE_22 = 0x16;

    int CODE_23 = 0x17;

    int ACK_CODE_201 = 0xC9;

    int ACK_CODE_202 = 0xCA;
}
