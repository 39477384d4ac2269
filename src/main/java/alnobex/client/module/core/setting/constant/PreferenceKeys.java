/*
 * Gathers string keys, broadcast action names, unit names and small integer constants in one
 * interface so other classes can refer to them by name. Interface fields are implicitly public,
 * static and final, and these are compile-time constants, so their values are copied into each
 * class that uses them when it is compiled; changing a value needs those classes recompiled. The
 * strings are the identifiers themselves, so editing one changes the identifier every user of the
 * constant sees, not just the constant.
 */
package alnobex.client.module.core.setting.constant;

/**
 * @exclude
 */
public interface PreferenceKeys {
    String SP_KEY_USER_GUIDE = "sp_key_user_guide";
    /**
     * THREE and THIRTY are bare values with no stated unit.
     */
    int THREE = 3;
    int THIRTY = 30;
    String MORNING = "morning";
    String AFTERNOON = "afternoon";
    /**
     * UNIT_ST_ONLY is a separate string from UNIT_ST, so an equality check against one does not
     * match the other.
     */
    String UNIT_LB = "lb";
    String UNIT_KG = "kg";
    String UNIT_ST = "st";
    String UNIT_ST_ONLY = "st_only";
    String VOICE_SWITCH = "voice_switch";
    String BODY_SHAPE = "body_shape";
    String BODY_AGE = "body_age";
    String FIRST_ENTER = "first_enter";
    String GOOGLE_FIT_SWITCH = "google_fit_switch";
    String FIT_BIT_SWITCH = "fit_bit_switch";
    String FIT_BIT_ACCESS_TOKEN = "fit_bit_access_token";
    /**
     * Unlike most keys here, this value and FIT_BIT_BEAR are upper case; string comparison is
     * case-sensitive, so lower-casing either would make a different key.
     */
    String FIT_BIT_USERID = "FIT_BIT_USERID";
    String FIT_BIT_REFRESH_TOKEN = "fit_bit_refresh_token";
    String FIT_BIT_BEAR = "FIT_BIT_BEAR";
    String SP_KEY_REDUCE = "sp_key_reduce";
    String S_HEALTH_SWITCH = "sHealth_switch";
    String FIT_BIT_REFRESH_TOKEN_TIME = "fit_bit_refresh_token_time";
    String SP_KEY_COLOR = "sp_key_color";
    String SP_KEY_ADD = "sp_key_add";
    String ACTION_THEME_COLOR = "action_themecolor";
    String SP_KEY_STEADY = "sp_key_steady";
    String ACTION_RED_DOG = "action_red_dog";
    String KEY_RED_DOG_FLAG = "key_red_dog_flag";
    String ACTION_PRODUCT_RED_DOG = "action_product_red_dog";
    String KEY_SYSTEM_LAST_ID = "key_system_last_id";
    String ACTION_DELETE_HISTORY_DATA = "action_delete_history_data";
    /**
     * Several numeric constants share a value: INT_2, INT_2_3 and INT_2_SECOND are all 2, and
     * ZERO, INT_0, INT_0_2 and INT_0_3 are all 0; changing one leaves the others as they are.
     */
    int INT_2 = 2;
    String UNKNOWN_MEASUREMENT = "unknown_measurement";
    String ACTION_SEND_KNOWN_MEASURE = "action_send_known_measure";
    String MEASUREMENT = "measurement";
    String MESSAGE = "message";
    String BLE_DEBUG = "ble_debug";
    String KEY_NEW_PASS_WORD = "key_new_pass_word";
    String KEY_UPDATE_MESSAGE = "key_update_message";
    int ZERO = 0;
    int ONE = 1;
    int TWELVE = 12;
    int NINE = 9;
    int EIGHT = 8;
    int ELEVEN = 11;
    int FIFTEEN = 15;
    int TWENTY_ONE = 21;
    int SEVENTEEN = 17;
    int EIGHTEEN = 18;
    String ACTION_UPDATE_WSP_SCALE_USER = "action_update_wsp_scale_user";
    String QN_WIFI = "QN-Wifi";
    /**
     * Ends with an underscore, so appending a suffix such as 42 gives key_sp_last_syn_time_42; the
     * next two prefixes work the same way.
     */
    String KEY_SP_LAST_SYN_TIME_PREFIX = "key_sp_last_syn_time_";
    String KEY_SP_PREVIOUS_TIME_PREFIX = "key_sp_previous_time_";
    String KEY_MEASURE_FRAGMENT_VS_ID_PREFIX = "key_measure_fragment_vs_id_";
    String KEY_OLDEST_DATA_ID = "key_oldest_data_id";
    String ACTION_MEASURE_FRAGMENT_VS_ITEM_CHANGE = "action_measure_fragment_vs_item_change";
    String DASHES = "--";
    String KEY_MEASURE_FRAGMENT_VS_SERVER_ID = "key_measure_fragment_vs_server_id";
    String MEASURE_METHOD = "measure_method";
    /**
     * Despite the SECOND suffix this is a plain int with no unit attached.
     */
    int INT_2_SECOND = 2;
    String ACTION_SEND_UNKNOWN_MEASURE = "action_send_unknown_measure";
    String KEY_BLE_OPEN_ALERT = "KEY_BLE_OPEN_ALERT";
    String KEY_BLE_PERMISSION_ALERT = "KEY_BLE_PERMISSION_ALERT";
    String KEY_GPS_OPEN_ALERT = "KEY_GPS_OPEN_ALERT";
    String KEY_ACTIVITY_PERMISSION = "KEY_ACTIVITY_PERMISSION";
    int INT_0 = 0;
    String KEY_CLEAR_DEVICEINFO_DATA = "key_clear_deviceinfo_data";
    String KEY_SP_BATTERY_RESID = "key_sp_battery_resid";
    String EXTRA_ERROR_URL = "extra_error_url";
    String EXTRA_ERROR_CODE = "extra_error_code";
    String KEY_IS_TOURIST_ENTER = "key_is_tourist_enter";
    String BROADCAST_DEBUG_ERROR = "broadcast_debug_error";
    /**
     * INT_8_2 equals EIGHT, and INT_1_2, INT_1_3, INT_1_4 and INT_1_5 all equal ONE.
     */
    int INT_8_2 = 8;
    int INT_1_2 = 1;
    String KEY_REPLACE_SP_VALUE = "key_replace_sp_value";
    String KEY_IS_FIRST_ENTER = "key_is_first_enter";
    String EXTRA_ERROR_MSG = "extra_error_msg";
    int INT_3_2 = 3;
    String KEY_SP_BATTERY_LEVEL = "key_sp_battery_level";
    int INT_1_3 = 1;
    String ACTION_BACK_TO_FRONT = "action_back_to_front";
    String KEY_SHOW_BRAND_SWITCH = "key_show_brand_switch";
    String KEY_SHOW_BRAND_MALL = "key_show_brand_mall";
    String SCALE = "scale";
    String HEIGHT_METER = "height_meter";
    String HEIGHT_WEIGHT_SCALE = "height_weight_scale";
    int INT_MINUS_1 = -1;
    int INT_0_2 = 0;
    String LOCAL_SERVER_PORT = "local_server_port";
    String KEY_MEASURE_FRAGMENT_VS_TIMESTAMP = "key_measure_fragment_vs_timestamp";
    int INT_16 = 16;
    int INT_0_3 = 0;
    int INT_1_4 = 1;
    String KEY_IS_SHOW_LOCATION = "key_is_show_location";
    String SP_KEY_AREA_CODE = "sp_key_area_code";
    String VOICE_REDUCE_NAME = "voice_reduce_name";
    String VOICE_STEADY_NAME = "voice_steady_name";
    String ALARM_CLOCK_HOUR = "alarm_clock_hour";
    String VOICE_BABY_NAME = "voice_baby_name";
    String ACTION_BODY_COMPOSITION = "action_body_composition";
    String ACTION_HEIGHT_UNIT = "action_height_unit";
    int INT_1_5 = 1;
    String ACTION_WEIGHT_UNIT = "action_weight_unit";
    int INT_2_3 = 2;
    int INT_4 = 4;
    String SP_KEY_AREA_CODE_SYSTEM = "sp_key_area_code_system";
    String SP_KEY_THEME_COLOR_INDEX = "sp_key_theme_color_index";
    String THEME_COLOR = "theme_color";
    String SP_KEY_LANGUAGE = "sp_key_language";
    String SP_KEY_LOCALE = "sp_key_locale";
    String SP_KEY_LANGUAGE_AREA = "sp_key_language_area";
    String IS_SETTING_LANGUAGE = "is_setting_language";
    /**
     * Like the other prefixes this ends with an underscore, as does CLOCK_TIME_PREFIX; appending 1
     * to that one gives clock_time_1.
     */
    String CLOCK_STATUS_PREFIX = "clock_status_";
    String SP_KEY_SYSTEM_LANGUAGE = "sp_key_system_language";
    String ALARM_CLOCK_STATUS = "alarm_clock_status";
    String CLOCK_TIME_PREFIX = "clock_time_";
    String ALARM_CLOCK_MINUTE = "alarm_clock_minute";
    String ALARM_CLOCK_REPORT = "alarm_clock_report";
    String ALARM_CLOCK_ALARM_NAME = "alarm_clock_alarm_name";
    String LOCK_FLAG = "lock_flag";
    String LOCK_PWD = "lock_pwd";
    String VOICE_ADD_NAME = "voice_add_name";
    String UNIT_WEIGHT = "unit_weight";

}
