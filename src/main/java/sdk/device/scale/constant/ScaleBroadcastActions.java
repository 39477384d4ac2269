package sdk.device.scale.constant;

/**
 * These strings are the keys used for broadcast actions and extras. A sender and its receivers
 * only match when both use the same value, so change a string only together with every place that
 * uses it, and pass the constant rather than retyping the text. Most values use the prefix
 * "com.dravanex.scale.constant." followed by the field name. Some do not follow that pattern.
 * BROADCAST_WSP_WIFI_INFO and EXTRA_WSP_WIFI_INFO have no prefix. BROADCAST_ACTION_END_AUTOMATION
 * and EXTRA_END_AUTOMATION end in lowercase text. In EXTRA_WEIGHT_RADIO and
 * EXTRA_WRITE_SCALE_MODEL_INTERNAL_MODEL, the string drops an underscore that the field name has.
 * The interface also holds non-key numbers. TYPE_NONE is -1, set apart from TYPE_5 through TYPE_9.
 * TIME_2000_SECONDS is 946684800, the UTC epoch second for 2000-01-01, minus 8 h (28800 s), giving
 * 946656000. DURATION_1500 and DURATION_4500 are longs. THRESHOLD_250 and THRESHOLD_10 are
 * doubles.
 */
public interface ScaleBroadcastActions {
  // Field: EXTRA_IS_SUPPORT_APP_PEEL
  final String EXTRA_IS_SUPPORT_APP_PEEL = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_PEEL";

  // Field: EXTRA_IS_WEIGHT_NEGATIVE
  final String EXTRA_IS_WEIGHT_NEGATIVE = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE";

  // Field: EXTRA_IS_WEIGHT_OVERLOAD
  final String EXTRA_IS_WEIGHT_OVERLOAD = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD";

  // Field: EXTRA_SCAN_RESULT_DATA
  final String EXTRA_SCAN_RESULT_DATA = "com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA";

  // Field: EXTRA_SCALE_VERSION
  final String EXTRA_SCALE_VERSION = "com.dravanex.scale.constant.EXTRA_SCALE_VERSION";

  // Field: EXTRA_WEIGHT_RADIO
  final String EXTRA_WEIGHT_RADIO = "com.dravanex.scale.constant.EXTRA_WEIGHTRADIO";

  // Field: EXTRA_IS_STEADY
  final String EXTRA_IS_STEADY = "com.dravanex.scale.constant.EXTRA_IS_STEADY";

  // Field: EXTRA_IS_STANDBY
  final String EXTRA_IS_STANDBY = "com.dravanex.scale.constant.EXTRA_IS_STANDBY";

  // Field: EXTRA_IS_SUPPORT_APP_SWITCH_UNIT
  final String EXTRA_IS_SUPPORT_APP_SWITCH_UNIT = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_SWITCH_UNIT";

  // Field: EXTRA_SUPPORT_UNIT_LIST
  final String EXTRA_SUPPORT_UNIT_LIST = "com.dravanex.scale.constant.EXTRA_SUPPORT_UNIT_LIST";

  // Field: EXTRA_SCALE_OVERTIME
  final String EXTRA_SCALE_OVERTIME = "com.dravanex.scale.constant.EXTRA_SCALE_OVERTIME";

  // Field: EXTRA_CUR_UNIT_RATIO
  final String EXTRA_CUR_UNIT_RATIO = "com.dravanex.scale.constant.EXTRA_CUR_UNIT_RATIO";

  // Field: IS_SUPPORT_MICRO_MEASURE_MODE
  final String IS_SUPPORT_MICRO_MEASURE_MODE = "com.dravanex.scale.constant.IS_SUPPORT_MICRO_MEASURE_MODE";

  // Field: EXTRA_IS_SUPPORT_SET_SCALE_OVERTIME
  final String EXTRA_IS_SUPPORT_SET_SCALE_OVERTIME = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_SET_SCALE_OVERTIME";

  // Field: EXTRA_BLE_VERSION
  final String EXTRA_BLE_VERSION = "com.dravanex.scale.constant.EXTRA_BLE_VERSION";

  // Field: BROADCAST_FOOD_GET_SCALE
  final String BROADCAST_FOOD_GET_SCALE = "com.dravanex.scale.constant.BROADCAST_FOOD_GET_SCALE";

  // Field: EXTRA_WRITE_SCALE_MODEL_MAC
  final String EXTRA_WRITE_SCALE_MODEL_MAC = "com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_MAC";

  // Field: BROADCAST_WRITE_SCALE_MODEL
  final String BROADCAST_WRITE_SCALE_MODEL = "com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL";

  // Field: EXTRA_WRITE_SCALE_MODEL_INTERNAL_MODEL
  final String EXTRA_WRITE_SCALE_MODEL_INTERNAL_MODEL = "com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_INTERNALMODEL";

  // Field: EXTRA_GET_SN
  final String EXTRA_GET_SN = "com.dravanex.scale.constant.EXTRA_GET_SN";

  // Field: BROADCAST_ACTION_END_AUTOMATION
  final String BROADCAST_ACTION_END_AUTOMATION = "com.dravanex.scale.constant.broadcast_action_end_automation";

  // Field: BROADCAST_WRITE_SCALE_MODEL_SUCCESS
  final String BROADCAST_WRITE_SCALE_MODEL_SUCCESS = "com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL_SUCCESS";

  // Field: EXTRA_END_AUTOMATION
  final String EXTRA_END_AUTOMATION = "com.dravanex.scale.constant.extra_end_automation";

  // Field: BROADCAST_GET_SN
  final String BROADCAST_GET_SN = "com.dravanex.scale.constant.BROADCAST_GET_SN";

  // Field: BROADCAST_VA_USER_VISIT_DATA
  final String BROADCAST_VA_USER_VISIT_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_VISIT_DATA";

  // Field: BROADCAST_VA_USER_REGISTER_DATA
  final String BROADCAST_VA_USER_REGISTER_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_REGISTER_DATA";

  // Field: BROADCAST_VA_USER_DELETE_DATA
  final String BROADCAST_VA_USER_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_DELETE_DATA";

  // Field: EXTRA_USER_REGISTER_DATA
  final String EXTRA_USER_REGISTER_DATA = "com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA";

  // Field: BROADCAST_GET_USER_REGISTER_DATA
  final String BROADCAST_GET_USER_REGISTER_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA";

  // Field: BROADCAST_GET_USER_DELETE_DATA
  final String BROADCAST_GET_USER_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA";

  // Field: EXTRA_USER_DELETE_DATA
  final String EXTRA_USER_DELETE_DATA = "com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA";

  // Field: EXTRA_ON_SYNC_USER_RESULT
  final String EXTRA_ON_SYNC_USER_RESULT = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT";

  // Field: EXTRA_USER_VISIT_DATA
  final String EXTRA_USER_VISIT_DATA = "com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA";

  // Field: EXTRA_USER_DEFINED_DELETE_DATA
  final String EXTRA_USER_DEFINED_DELETE_DATA = "com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA";

  // Field: BROADCAST_GET_USER_VISIT_DATA
  final String BROADCAST_GET_USER_VISIT_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA";

  // Field: WIFI_CONNECT_STATUS
  final String WIFI_CONNECT_STATUS = "com.dravanex.scale.constant.WIFI_CONNECT_STATUS";

  // Field: EXTRA_WIFI_CONNECT_STATUS
  final String EXTRA_WIFI_CONNECT_STATUS = "com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS";

  // Field: BROADCAST_ON_SYNC_USER_INFO_COMPLETE
  final String BROADCAST_ON_SYNC_USER_INFO_COMPLETE = "com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE";

  // Field: BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA
  final String BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA = "com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA";

  // Field: EXTRA_ON_SYNC_USER_ID
  final String EXTRA_ON_SYNC_USER_ID = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID";

  // Field: EXTRA_ON_SYNC_USER_INDEX
  final String EXTRA_ON_SYNC_USER_INDEX = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX";

  // Field: EXTRA_OTA_SCALE_VERSION
  final String EXTRA_OTA_SCALE_VERSION = "com.dravanex.scale.constant.EXTRA_OTA_SCALE_VERSION";

  // Field: STABLE_WEIGHT
  final String STABLE_WEIGHT = "com.dravanex.scale.constant.STABLE_WEIGHT";

  // Field: BROADCAST_GET_STABLE_WEIGHT
  final String BROADCAST_GET_STABLE_WEIGHT = "com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT";

  // Field: BROADCAST_GET_SCALE_OTA_INFO
  final String BROADCAST_GET_SCALE_OTA_INFO = "com.dravanex.scale.constant.BROADCAST_GET_SCALE_OTA_INFO";

  // Field: EXTRA_OTA_BLE_VERSION
  final String EXTRA_OTA_BLE_VERSION = "com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION";

  // Field: BROADCAST_GET_OTA_PROGRESS
  final String BROADCAST_GET_OTA_PROGRESS = "com.dravanex.scale.constant.BROADCAST_GET_OTA_PROGRESS";

  // Field: EXTRA_OTA_PROGRESS
  final String EXTRA_OTA_PROGRESS = "com.dravanex.scale.constant.EXTRA_OTA_PROGRESS";

  // Field: BROADCAST_GET_WSP_BOW_LOCATION
  final String BROADCAST_GET_WSP_BOW_LOCATION = "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION";

  // Field: EXTRA_WSP_BOW_LOCATION
  final String EXTRA_WSP_BOW_LOCATION = "com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION";

  // Field: BROADCAST_GET_WSP_BOW_SN
  final String BROADCAST_GET_WSP_BOW_SN = "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN";

  // Field: EXTRA_GET_WSP_BOW_SN
  final String EXTRA_GET_WSP_BOW_SN = "com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN";

  // Field: BROADCAST_WSP_WIFI_INFO
  final String BROADCAST_WSP_WIFI_INFO = "broadcast_wsp_wifi_info";

  // Field: EXTRA_WSP_WIFI_INFO
  final String EXTRA_WSP_WIFI_INFO = "extra_wsp_wifi_info";

  // Field: BROADCAST_GET_WSP_RESET_RESULT
  final String BROADCAST_GET_WSP_RESET_RESULT = "com.dravanex.scale.constant.BROADCAST_GET_WSP_RESET_RESULT";

  // Field: EXTRA_GET_WSP_RESET_RESULT
  final String EXTRA_GET_WSP_RESET_RESULT = "com.dravanex.scale.constant.EXTRA_GET_WSP_RESET_RESULT";

  // Field: EIGHT_RES_OVERWRITE_COMPLETE
  final String EIGHT_RES_OVERWRITE_COMPLETE = "com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_COMPLETE";

  // Field: BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE
  final String BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE = "com.dravanex.scale.constant.BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE";

  // Field: EIGHT_RES_OVERWRITE_RESULT
  final String EIGHT_RES_OVERWRITE_RESULT = "com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_RESULT";

  // Field: BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT
  final String BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT = "com.dravanex.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT";

  // Field: BROADCAST_GET_USER_DEFINED_DELETE_DATA
  final String BROADCAST_GET_USER_DEFINED_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA";

  // Field: EXTRA_SET_USER_SCALE_CONFIG_RESULT
  final String EXTRA_SET_USER_SCALE_CONFIG_RESULT = "com.dravanex.scale.constant.EXTRA_SET_USER_SCALE_CONFIG_RESULT";

  // Field: BROADCAST_GET_VA_SCALE_INFO
  final String BROADCAST_GET_VA_SCALE_INFO = "com.dravanex.scale.constant.BROADCAST_GET_VA_SCALE_INFO";

  // Field: TYPE_5
  final int TYPE_5 = 5;

  // Field: TYPE_6
  final int TYPE_6 = 6;

  // Field: TYPE_NONE
  final int TYPE_NONE = -1;

  // Field: TYPE_9
  final int TYPE_9 = 9;

  // Field: TYPE_7
  final int TYPE_7 = 7;

  // Field: EXTRA_UPDATE_IDENTIFY_WEIGHT
  final String EXTRA_UPDATE_IDENTIFY_WEIGHT = "com.dravanex.scale.constant.EXTRA_UPDATE_IDENTIFY_WEIGHT";

  // Field: SCENE_REGISTER_SCALE_USER
  final String SCENE_REGISTER_SCALE_USER = "scene_register_scale_user";

  // Field: SCENE_OVERWRITE_WHEN_CONNECT
  final String SCENE_OVERWRITE_WHEN_CONNECT = "scene_overwrite_when_connect";

  // Field: BROADCAST_SET_USER_SCALE_CONFIG_RESULT
  final String BROADCAST_SET_USER_SCALE_CONFIG_RESULT = "com.dravanex.scale.constant.BROADCAST_SET_USER_SCALE_CONFIG_RESULT";

  // Field: TYPE_8
  final int TYPE_8 = 8;

  // Field: EXTRA_IS_SUPPORT_OTA
  final String EXTRA_IS_SUPPORT_OTA = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_OTA";

  // Field: TIME_2000_SECONDS
  // Seconds from 1970-01-01 to 2000-01-01 00:00 at UTC+8.
  final long TIME_2000_SECONDS = 946656000L;

  // Field: EXTRA_BATTERY_DATA
  final String EXTRA_BATTERY_DATA = "com.dravanex.scale.constant.EXTRA_BATTERY_DATA";

  // Field: BROADCAST_GET_IS_SUPPORT_DATA
  final String BROADCAST_GET_IS_SUPPORT_DATA = "com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_DATA";

  // Field: EXTRA_IS_HOLD_BABY
  final String EXTRA_IS_HOLD_BABY = "com.dravanex.scale.constant.EXTRA_IS_HOLD_BABY";

  // Field: IS_SUPPORT_HEART_DATA
  final String IS_SUPPORT_HEART_DATA = "com.dravanex.scale.constant.IS_SUPPORT_HEART_DATA";

  // Field: BROADCAST_FOODIET_BLE_PEEL
  final String BROADCAST_FOODIET_BLE_PEEL = "com.dravanex.scale.constant.BROADCAST_FOODIET_BLE_PEEL";

  // Field: BROADCAST_SWITCH_MICRO_MEASURE_MODE_RESULT
  final String BROADCAST_SWITCH_MICRO_MEASURE_MODE_RESULT = "com.dravanex.scale.constant.BROADCAST_SWITCH_MICRO_MEASURE_MODE_RESULT";

  // Field: EXTRA_IS_WEIGHT_PEEL
  final String EXTRA_IS_WEIGHT_PEEL = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL";

  // Field: BROADCAST_SET_SCALE_OVERTIME_RESULT
  final String BROADCAST_SET_SCALE_OVERTIME_RESULT = "com.dravanex.scale.constant.BROADCAST_SET_SCALE_OVERTIME_RESULT";

  // Field: EXTRA_SET_SCALE_OVERTIME_RESULT
  final String EXTRA_SET_SCALE_OVERTIME_RESULT = "com.dravanex.scale.constant.EXTRA_SET_SCALE_OVERTIME_RESULT";

  // Field: EXTRA_SWITCH_MICRO_MEASURE_MODE_RESULT
  final String EXTRA_SWITCH_MICRO_MEASURE_MODE_RESULT = "com.dravanex.scale.constant.EXTRA_SWITCH_MICRO_MEASURE_MODE_RESULT";

  // Field: DURATION_1500
  final long DURATION_1500 = 1500L;

  // Field: THRESHOLD_250
  final double THRESHOLD_250 = 250.0D;

  // Field: DURATION_4500
  final long DURATION_4500 = 4500L;

  // Field: THRESHOLD_10
  final double THRESHOLD_10 = 10.0D;

  // Field: EXTRA_SCALE
  final String EXTRA_SCALE = "com.dravanex.scale.constant.EXTRA_SCALE";

  // Field: EXTRA_USER
  final String EXTRA_USER = "com.dravanex.scale.constant.EXTRA_USER";

  // Field: EXTRA_NOT_CHECK_GPS_PERMISSION
  final String EXTRA_NOT_CHECK_GPS_PERMISSION = "com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION";

  // Field: EXTRA_WEIGHT
  final String EXTRA_WEIGHT = "com.dravanex.scale.constant.EXTRA_WEIGHT";

  // Field: BROADCAST_GET_REAL_TIME_WEIGHT
  final String BROADCAST_GET_REAL_TIME_WEIGHT = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT";

  // Field: EXTRA_WEIGHT_LEFT
  final String EXTRA_WEIGHT_LEFT = "com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT";

  // Field: EXTRA_IS_PREGNANT_WOMAN
  final String EXTRA_IS_PREGNANT_WOMAN = "com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN";

  // Field: EXTRA_LB_PRECISION
  final String EXTRA_LB_PRECISION = "com.dravanex.scale.constant.EXTRA_LB_PRECISION";

  // Field: BROADCAST_GET_REAL_TIME_DATA
  final String BROADCAST_GET_REAL_TIME_DATA = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA";

  // Field: EXTRA_MEASURED_DATA
  final String EXTRA_MEASURED_DATA = "com.dravanex.scale.constant.EXTRA_MEASURED_DATA";

  // Field: BROADCAST_GET_STORE_DATA
  final String BROADCAST_GET_STORE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA";

  // Field: EXTRA_STORE_DATAS
  final String EXTRA_STORE_DATAS = "com.dravanex.scale.constant.EXTRA_STORE_DATAS";

  // Field: BROADCAST_GET_BATTERY_DATA
  final String BROADCAST_GET_BATTERY_DATA = "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA";

  // Field: BROADCAST_GET_FOOD_SCALE_DATA
  final String BROADCAST_GET_FOOD_SCALE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA";
}
