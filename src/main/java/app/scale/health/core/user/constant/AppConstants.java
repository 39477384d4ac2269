/*
 * Declares shared constants only, with no behaviour: string keys for stored settings, broadcast
 * action names and intent extra names (per their comments), JSON field names for body metrics and
 * third-party login types, plus many small int constants with literal names. Being interface
 * fields, every member is implicitly public, static and final. Each is a compile-time constant
 * that Java copies into the classes that read it, so a changed value only takes effect once those
 * classes are recompiled. The parser in this document reads its JSON keys as literals rather than
 * through these constants.
 */
package app.scale.health.core.user.constant;

/**
 * A member can be referenced as AppConstants.NAME without implementing the interface; a class that
 * implements it gets every name in scope unqualified.
 */
public interface AppConstants {
    /**
     * Many int constants share a value under different names: DEFAULT_INT and every ZERO_ constant
     * are 0, and every ONE_ constant plus TRUE_FLAG is 1, so editing one leaves its twins
     * unchanged.
     */
    int DEFAULT_INT = 0;
    /**
     * 其他设备登录弹框信息
     */
    String OTHER_LOGIN_MESSAGE_KEY = "key_other_login_message";

    /**
     * 无访客时，退出登录广播
     */
    String LOGOUT_NO_TOURIST_ACTION = "action_logout_type_no_tourist";

    /**
     * 有访客时，退出登录广播
     */
    String LOGOUT_HAS_TOURIST_ACTION = "action_logout_type_has_tourist";

    /**
     * 存储文件key
     * 单位
     * 身高单位
     */
    String UNIT_HEIGHT_KEY = "unit_height";

    /**
     * 英寸->存储文件value
     */
    String UNIT_INCH = "inch";

    /**
     * 厘米->存储文件value
     */
    String UNIT_CM = "cm";

    /**
     * Spelled in lowercase like the inch and cm values above it; string comparisons with equals
     * are case-sensitive, so stored text must match exactly.
     */
    String UNIT_FT = "ft";
    /**
     * 存储文件key
     * 单位
     * 容量单位
     */
    String UNIT_CAPACITY_KEY = "unit_capacity";

    int ONE_FLAG = 1;

    int ZERO_FLAG = 0;

    int TRUE_FLAG = 1;

    String ACTION_CHANGE_USER = "action_change_user";

    /**
     * 登录的账号信息
     */
    String LOGIN_ACCOUNT_KEY = "login_account";
    /**
     * 控制字版本
     */
    String CONTROL_VERSION_KEY = "key_control_version";
    /**
     * 是否需要清除数据库
     * true 需要 false 不需要
     */
    String IS_DELETE_SQL_KEY = "key_is_delete_sql";

    int CODE_83 = 83;
    int CODE_36 = 36;

    /**
     * 是否首次从测量界面进入历史数据界面
     */
    String FIRST_ENTER_HISTORY_MEASURE_KEY = "key_is_first_enter_history_from_measure_fragment";

    int ONE_VALUE = 1;

    /**
     * 是否是第一次进入引导UI
     */
    String FIRST_ENTER_GUIDE_KEY = "key_is_first_enter_guide";
    /**
     * 是否首次从图表界面进入历史界面
     */
    String FIRST_ENTER_HISTORY_CHART_KEY = "key_is_first_enter_history_from_chart_fragment";
    /**
     * 是否首次进入测量界面
     */
    String FIRST_ENTER_MEASURE_KEY = "key_is_first_enter_measure_fragment";

    /**
     * 睡眠目标key
     */
    String SLEEP_GOAL_KEY = "key_sleep_goal";
    /**
     * 广播修改宝宝信息完成
     */
    String ACTION_BABY_UPDATE_COMPLETED = "action_baby_update_completed";

    int ZERO_VALUE = 0;

    /**
     * 两个账号合并完成，关闭账号合并界面
     */
    String ACTION_ACCOUNT_MERGE_FINISH = "action_account_merge_activity_finish";
    /**
     * 是否需要展示游客模式遮罩
     * true 展示 false 不展示
     */
    String IS_SHOW_LOCAL_USER_MASK_KEY = "is_show_local_user_mask";

    /**
     * 宝宝ID
     * extra string
     */
    String EXTRA_BABY_ID = "extra_baby_id";

    /**
     * 是否是离线测量
     * boolean
     * true 离线 false 在线
     */
    String IS_LOCAL_MEASURE_KEY = "is_local_measure";

    /**
     * Lowercase like GOOGLE_LOGIN_TYPE; a login type compared against either with equals must
     * match this exact case.
     */
    String FACEBOOK = "facebook";

    /**
     * 是否已操作
     * boolean
     */
    String IS_OPERATED_KEY = "key_is_operated";

    int ZERO_CODE = 0;
    int CODE_456 = 456;
    /**
     * MINUS_ONE, MINUS_ONE_VALUE and MINUS_ONE_INDEX all hold -1; the parser below writes a
     * literal -1 for absent index_extension, person_body_shape and person_goal, so none of these
     * constants controls that value.
     */
    int MINUS_ONE = -1;

    int ONE_CODE = 1;

    /**
     * 第三方平台
     * extra string
     */
    String EXTRA_THIRD_PARTY = "extra_third_party";
    /**
     * 第三方账号登录状态
     */
    String EXTRA_THIRD_ACCOUNT_STATUS = "extra_third_account_status";
    /**
     * 第三方openid字段
     * string
     */
    String EXTRA_THIRD_PARTY_OPENID = "extra_third_party_openid";
    /**
     * 第三方邮箱字段
     * string
     */
    String EXTRA_THIRD_ACCOUNT_EMAIL = "extra_third_account_email";

    /**
     * 扩展指标
     */
    String INDEX_EXTENSION_KEY = "index_extension";

    /**
     * 蛋白质
     */
    String PROTEIN_MASS_KEY = "proteinMass";

    /**
     * 骨骼肌质量
     */
    String SKELETAL_MUSCLE_MASS_KEY = "skeletalMuscleMass";

    /**
     * 体脂量
     */
    String BODY_FAT_MASS_KEY = "bodyfatMass";

    /**
     * 水量
     */
    String WATER_MASS_KEY = "waterMass";

    /**
     * Google 平台
     */
    String GOOGLE_LOGIN_TYPE = "google";

    int ZERO_STATE = 0;
    /**
     * 首次使用应用
     */
    String IS_FIRST_USE_KEY = "key_is_first_use";

    String ADMIN_NAME = "admin";

    int ZERO_TYPE = 0;

    /**
     * 消息内容
     */
    String MESSAGE_CONTENT_KEY = "message_content";
    /**
     * 消息时间
     */
    String MESSAGE_TIME_KEY = "message_time";

    int ZERO_ID = 0;

    int MINUS_ONE_VALUE = -1;

    /**
     * 消息ID
     */
    String MESSAGE_ID_KEY = "message_id";
    /**
     * 退出登录action
     */
    String ACTION_USER_LOGOUT = "kit_new_action_user_logout";

    /**
     * 其他登录
     */
    String OTHER_LOGIN_KEY = "key_other_login";


    /**
     * TWO_VALUE and TWO_INDEX both hold 2 and are interchangeable to the compiler; which one a
     * caller picks only signals intent.
     */
    int TWO_VALUE = 2;

    int ZERO_INDEX = 0;

    int ONE_INDEX = 1;

    int ONE_STATE = 1;
    int ZERO_MODE = 0;

    int ONE_MODE = 1;

    int ZERO_LEVEL = 0;

    int ZERO_STATUS = 0;

    int ONE_STATUS = 1;

    int ONE_TYPE = 1;

    /**
     * 删除账户
     */
    String DELETE_ACCOUNT_KEY = "delete_account";

    int ONE_LEVEL = 1;
    int TWO_INDEX = 2;

    int THREE_VALUE = 3;

    int MINUS_ONE_INDEX = -1;

    /**
     * 用户名
     */
    String USERNAME_KEY = "username";

    /**
     * 会话标志
     */
    String SESSION_KEY = "session_key";


    int ONE_COUNT = 1;

    /**
     * The app version a registration on this build stores under "key_version_code"; the welcome
     * screen's login opens the email login only when they match.
     */
    String CURRENT_VERSION = "1";
}
