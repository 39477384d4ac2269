/*
 * Shared constants for the scale module: model names, brand names, storage keys, broadcast action
 * strings and small numeric codes. Each model comes as a short name and a full name with a fixed
 * prefix, and ScaleInfoParser compares a parsed internal model only against a full name, so the
 * two forms are not interchangeable. The interface holds no state or behaviour; referencing it
 * only brings these compile-time values into scope.
 */
package app.health.scale.module.device.constant;

public interface ScaleConstants {
    /**
     * Each full name is the short name behind the "Examplo-" prefix, e.g. "Examplo-CS10" for
     * "CS10", so a device string must be compared against the form it actually holds.
     */
    String MODEL_FULL_CS10 = "Examplo-CS10";
    String MODEL_CS10 = "CS10";
    String MODEL_FULL_CS10C = "Examplo-CS10C";
    String MODEL_CS10C = "CS10C";
    String MODEL_FULL_CS20A = "Examplo-CS20A";
    String MODEL_CS20A = "CS20A";
    String MODEL_FULL_CS20E = "Examplo-CS20E";
    String MODEL_CS20E = "CS20E";
    String MODEL_FULL_CS20F = "Examplo-CS20F";
    String MODEL_CS20F = "CS20F";
    String MODEL_FULL_CS20G = "Examplo-CS20G";
    String MODEL_CS20G = "CS20G";
    String MODEL_FULL_CS30A = "Examplo-CS30A";
    String MODEL_CS30A = "CS30A";
    /**
     * Unlike the models above, CS30C has only a short-name constant here.
     */
    String MODEL_CS30C="CS30C";


    String BRAND_NAME_PRIMARY = "Sampleo";
    String BRAND_NAME_SECONDARY = "Brandia";

    double HIGH_LIMIT = 50d;
    double LOW_LIMIT = 2d;
    String KEY_STATE = "key_state";
    String KEY_IS_USER_VISITOR = "key_is_user_visitor";//是否游客模式
    String KEY_USER_ID = "key_user_id";

    String ACTION_LATEST_MEASURED_DATA_UPDATE = "action_latest_measured_data_update";//最新测量数据

    String KEY_CURRENT_DEVICE="current_device";//当前体脂秤
    String KEY_CURRENT_WRIST="current_wrist";//当前手环
    String KEY_LATEST_WRIST_MAC = "latest_wrist_mac";//最近一次连接手环的蓝牙MAC地址
    String KEY_WRIST_BAND_VERSION = "sp_wrist_band_version_new";//手环版本号
    String KEY_MEASURE_MODEL = "measure_model";

    /**
     * Ends in an underscore, so text appended to it forms a distinct key, e.g. appending "42"
     * gives "history_cache_42".
     */
    String KEY_HISTORY_CACHE_PREFIX = "history_cache_";//历史数据缓存

    int VALUE_ONE = 1;
    int VALUE_TWO = 2;
    int VALUE_THREE = 3;

    /**
     * Unlike ACTION_LATEST_MEASURED_DATA_UPDATE, these action values start with "broadcast_", and
     * a receiver must register for the exact string.
     */
    String ACTION_MEASURE_FINISH = "broadcast_measure_finish";//测量结果完成
    String ACTION_MEASURE_TIPS_SUCCESS = "broadcast_measure_tips_success";//测量结果中间状态
    String ACTION_MEASURE_TIPS_FINISH="broadcast_measure_tips_finish";//测量结果中间状态
    String ACTION_MEASURE_TIPS_FAILURE = "broadcast_measure_tips_failure"; //测量结果中间状态
    String KEY_SCAN_HEIGHT_DEVICE_RESULT = "scan_height_device_result";

    String ACTION_TEMPORARY_USE = "broadcast_temporary_use";
    String ACTION_TEMPORARY_USE_CONNECTING = "broadcast_temporary_use_connecting";
    String ACTION_TEMPORARY_USE_OVER_TIME = "broadcast_temporary_use_over_time";
    String ACTION_TEMPORARY_USE_FINISH = "broadcast_temporary_use_finish";
    String ACTION_TEMPORARY_USE_DATA = "broadcast_temporary_use_data";


    String KEY_SHOW_WSP_NETWORK_ERROR = "key_is_show_wsp_network_error";
    String KEY_SHOW_WSP_FULL_ERROR = "key_is_show_wsp_full_error";

    String EXTRA_BABY_MEASURE_DATA = "extra_baby_measure_data";
    String ACTION_BABY_MEASURE_DATA_UPDATE = "broadcast_baby_measure_data_update";

    String KEY_IS_FROM_WSP_SCALE = "key_is_from_wsp_scale";
    String ACTION_SHOW_WSP_PROCESS_ERROR = "broadcast_show_wsp_process_error";


    //多人模式
    String KEY_IS_FROM_DOUBLE_SCALE = "key_is_from_double_scale";
    //当前多人模式的称
    String KEY_DOUBLE_SCALE_MODEL = "key_double_scale_model";
    String KEY_DOUBLE_SCALE_PAIR_MAC = "key_double_scale_pair_mac";
    String KEY_DOUBLE_SCALE_DESC = "key_double_scale_desc";
    String KEY_NO_WARN_EIGHT_SCALE_DESC = "key_no_warn_eight_scale_desc";

    String ACTION_SCALE_USER_INSUFFICIENT_FINISH = "broadcast_scale_user_insufficient_finish_action";
    //绑定设备上一个页面来源的key值
    String KEY_IS_FROM_MAIN = "key_is_from_main";
    String KEY_BIND_DEVICE_FORM_TYPE = "bind_device_form_type";
    int FLAG_ONE = 1;

    /**
     * These numeric constants are named after their own values, so several share one value:
     * INDEX_MINUS_ONE and CODE_MINUS_ONE are both -1, and INDEX_TWO, CODE_TWO and LEVEL_TWO are
     * all 2. Their meaning comes only from where they are used.
     */
    int INDEX_MINUS_ONE = -1;
    int INDEX_ZERO = 0;
    int INDEX_ONE = 1;
    int INDEX_TWO = 2;
    int INDEX_THREE = 3;
    int INDEX_FOUR = 4;
    int INDEX_FIVE = 5;
    int INDEX_SIX = 6;
    int INDEX_SEVEN = 7;
    int LEVEL_TWO = 2;

    int CODE_MINUS_ONE = -1;
    int CODE_ZERO = 0;
    int CODE_TWO = 2;

    int MODE_ZERO = 0;
    int MODE_ONE = 1;

    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;

    int STATE_MINUS_TWO = -2;
    int STATE_ZERO = 0;
    int STATE_ONE = 1;
    int STATE_THREE = 3;
}
