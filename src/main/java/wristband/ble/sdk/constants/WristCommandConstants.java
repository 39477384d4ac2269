/*
 * Holds action names and extra-key strings, plus integer event codes. Each key string is the
 * lower-case form of its constant's name, and all of the strings are distinct, so no two constants
 * collide as keys. The event codes form two families. EVENT_1 and EVENT_2 each head a run of codes
 * whose thousands digit matches their own value, and EVENT_0 sits apart from both.
 */
package wristband.ble.sdk.constants;

public interface WristCommandConstants {
    String EXTRA_OTA_DATA = "extra_ota_data";

    /**
     * Changing a value changes the text that every user of the constant matches against. Because
     * these constants are inlined at compile time, classes built against the old value keep it
     * until they are recompiled.
     */
    String ACTION_DISCONNECT = "action_disconnect";

    String ACTION_SEND_CMD = "action_send_cmd";

    String EXTRA_WRIST_CMD_TYPE = "extra_wrist_cmd_type";

    String ACTION_GET_BLE_STATE = "action_get_ble_state";

    String ACTION_CONNECT = "action_connect";

    String EXTRA_CUR_WRIST_DEVICE = "extra_cur_wrist_device";
    String EXTRA_DIRECTLY_WRIST = "extra_directly_wrist";
    String EXTRA_CUR_BLE_USER = "extra_cur_ble_user";

    String EXTRA_CUR_CALL_PHONE = "extra_cur_call_phone";
    String EXTRA_CUR_WRIST_UNIT = "extra_cur_wrist_unit";
    String EXTRA_CUR_SET_MILLS = "extra_cur_set_mills";
    String EXTRA_CUR_SET_SEDENTARY = "extra_cur_set_sedentary";
    String EXTRA_CUR_SET_MSG = "extra_cur_set_msg";
    String EXTRA_CUR_SET_GOAL = "extra_cur_set_goal";

    String EXTRA_CUR_HEART_MAX = "extra_cur_heart_max";

    String EXTRA_HEART_MODEL_WITH_INTERVAL = "extra_heart_model_with_interval";
    String EXTRA_CUR_SET_ALARM = "extra_cur_set_alarm";
    String EXTRA_HEART_RATE_REMIND = "extra_heart_rate_remind";

    String EXTRA_BIND_DEVICE_USER = "extra_bind_device_user";
    String EXTRA_SPORT_RESULT = "extra_sport_result";

    String EXTRA_UNBIND_DEVICE_USER = "extra_unbind_device_user";
    String EXTRA_SPORT_STATUS = "extra_sport_status";
    String EXTRA_SYN_TODAY_DATA_ALL = "extra_syn_today_data_all";
    String EXTRA_SYN_HISTORY_DATA_ALL = "extra_syn_history_data_all";

    String EXTRA_CLEAR_SET_DATA = "extra_clear_set_data";
    String EXTRA_CONFIG_DISTURB_DATA = "extra_config_disturb_data";
    String EXTRA_SECTION_SET_DATA = "extra_section_set_data";
    String EXTRA_CUR_SET_ENABLE = "extra_cur_set_enable";
    String EXTRA_SEND_SPORT_DATA = "extra_send_sport_data";

    /**
     * EVENT_0 is the only zero among the event codes and differs from every other code here.
     */
    int EVENT_0 = 0;

    /**
     * EVENT_1 precedes 33 codes, 1001 to 1033, with no gaps. For example, 1001 divided by 1000
     * gives 1, the value of EVENT_1.
     */
    int EVENT_1 = 1;
    int EVENT_1001 = 1001;
    int EVENT_1002 = 1002;
    int EVENT_1003 = 1003;
    int EVENT_1004 = 1004;
    int EVENT_1005 = 1005;
    int EVENT_1006 = 1006;
    int EVENT_1007 = 1007;
    int EVENT_1008 = 1008;
    int EVENT_1009 = 1009;
    int EVENT_1010 = 1010;
    int EVENT_1011 = 1011;
    int EVENT_1012 = 1012;
    int EVENT_1013 = 1013;
    int EVENT_1014 = 1014;
    int EVENT_1015 = 1015;
    int EVENT_1016 = 1016;
    int EVENT_1017 = 1017;
    int EVENT_1018 = 1018;
    int EVENT_1019 = 1019;
    int EVENT_1020 = 1020;
    int EVENT_1021 = 1021;
    int EVENT_1022 = 1022;
    int EVENT_1023 = 1023;
    int EVENT_1024 = 1024;
    int EVENT_1025 = 1025;
    int EVENT_1026 = 1026;
    int EVENT_1027 = 1027;
    int EVENT_1028 = 1028;
    int EVENT_1029 = 1029;
    int EVENT_1030 = 1030;
    int EVENT_1031 = 1031;
    int EVENT_1032 = 1032;
    int EVENT_1033 = 1033;

    /**
     * EVENT_2 likewise precedes 24 codes, 2001 to 2024, whose thousands digit is 2.
     */
    int EVENT_2 = 2;
    int EVENT_2001 = 2001;
    int EVENT_2002 = 2002;
    int EVENT_2003 = 2003;
    int EVENT_2004 = 2004;
    int EVENT_2005 = 2005;
    int EVENT_2006 = 2006;
    int EVENT_2007 = 2007;
    int EVENT_2008 = 2008;
    int EVENT_2009 = 2009;
    int EVENT_2010 = 2010;
    int EVENT_2011 = 2011;
    int EVENT_2012 = 2012;
    int EVENT_2013 = 2013;
    int EVENT_2014 = 2014;
    int EVENT_2015 = 2015;
    int EVENT_2016 = 2016;
    int EVENT_2017 = 2017;
    int EVENT_2018 = 2018;
    int EVENT_2019 = 2019;
    int EVENT_2020 = 2020;
    int EVENT_2021 = 2021;
    int EVENT_2022 = 2022;
    int EVENT_2023 = 2023;
    /**
     * New codes added past 2024 or 1033 keep the two families apart only while each family stays
     * below its next thousand.
     */
    int EVENT_2024 = 2024;
}
