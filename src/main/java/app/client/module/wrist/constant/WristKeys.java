/*
 * Collects shared constants for the wrist-band module: preference keys in "key_…" form, broadcast
 * action names, device-name and DFU identifiers, numeric codes and two separators. Because this is
 * an interface, every field is implicitly public static final, and the compiler folds it into the
 * code that uses it. Several names share a value, so code that compares by value cannot tell those
 * names apart.
 */
package app.client.module.wrist.constant;

public interface WristKeys {
    /**
     * Same value as code0003 further down.
     */
    String wristCode0003 = "0003";
    String bandPrefix = "QN-Band";

    String dfuMacAddress = "FD:89:36:EF:10:4E";
    String dfuFilterName = "Yolanda";
    String dfuTarget = "DfuTarg";

    String wristBandAlarmPrefix = "wrist_band_alarm_";

    String wristBandDeviceInfo = "wrist_band_device_info";

    String keyFirmwareVersion = "key_firmware_version";

    String keyCallPhoneStatus = "key_call_phone_status";

    String keyReminder = "key_intelligent_reminder";

    String keyReminderSms = "key_intelligent_reminder_sms";
    String keyReminderWechat = "key_intelligent_reminder_wechat";
    String keyReminderQq = "key_intelligent_reminder_qq";
    String keyReminderWhatsApp = "key_intelligent_reminder_whats_app";
    String keyReminderFacebook = "key_intelligent_reminder_facebook";
    String keyReminderFacebookMessenger = "key_intelligent_reminder_facebook_messenger";
    String keyReminderLineMessenger = "key_intelligent_reminder_line_messenger";
    String keyReminderYahooMessenger = "key_intelligent_reminder_yahoo_messenger";
    String keyReminderGmailMessenger = "key_intelligent_reminder_gmail_messenger";
    String keyReminderTwitter = "key_intelligent_reminder_twitter";
    String keyReminderInstagram = "key_intelligent_reminder_instagram";
    String keyReminderLinkedIn = "key_intelligent_reminder_link_in";
    String keyReminderSkypeMessenger = "key_intelligent_reminder_skype_messenger";
    String keyReminderSlackMessenger = "key_intelligent_reminder_slack_messenger";


    String keySysWristTime = "key_sys_wrist_time";

    String keyUserId = "key_user_id";

    String actionWristDfu = "action_wrist_dfu";
    /**
     * The string says "syn" rather than "sync". Actions match by exact string, so anything that
     * builds this action by hand must use the same spelling.
     */
    String actionSyncWristDataSuccess = "action_syn_wrist_data_success";
    String keyEnergy = "key_energy";

    String keyWristBandName = "key_wrist_band_name";

    String keyHasHeartRate = "key_has_heart_rate";

    String keyWristSyncWx = "key_wrist_sync_wx";
    String keyWristAlarmOpen = "key_wrist_alarm_open";
    String keyAntiLostReminder = "key_set_anti_lost_reminder";
    String keyFindPhone = "key_set_find_phone";

    String actionWristSyncWx = "action_wrist_sync_wx";

    String keyAlarmClockNum = "key_alarm_clock_num";

    String keyWristRecognition = "key_wrist_recognition";
    String keyCallPhoneSpaceItem = "key_call_phone_space_item";

    String keyHeartRateAerobic = "key_heart_rate_aerobic";  //有氧等级心率值
    String keyHeartRateAnaerobic = "key_heart_rate_anaerobic"; //无氧等级心率值
    String keyHeartRateFatBurn = "key_heart_rate_fat_burn"; //燃脂等级心率值
    String keyHeartRateWarmUp = "key_heart_rate_warm_up";      //热身等级心率值

    String keyBeforeDeviceMac = "key_before_device_mac";

    String keyCurDeviceUpdateSuc = "key_cur_device_update_suc";

    /**
     * Unlike most keys here, this one starts with "sp_". Stored preferences are found by this
     * exact string.
     */
    String keyGoalStep = "sp_key_goal_step";
    int defaultStepGoal = 5000;

    String keyHeartRateDetection = "key_heart_rate_detection"; //心率监测
    /**
     * These two keys start with "key_sp_", which sets them apart from the other key values.
     */
    String keyLastSyncWristDataTime = "key_sp_last_syn_wrist_data_time";
    String keyPreviousDataTime = "key_sp_previous_data_time";
    String keyCurrentDeviceMac = "key_current_device_mac";
    String keyHeartRateLimit = "key_heart_rate_limit";

    String keyHeartRateInterval = "key_define_heart_rate_interval";
    String keyHeartRateIntervalValue = "key_define_heart_rate_interval_value";

    String keyWristSedentaryStatus = "key_wrist_set_sedentary_status";
    String keyWristBandSetSedentary = "key_wrist_band_set_sedentary";

    String actionUserSetSportGoal = "action_user_set_sport_goal";

    String keyIsConnect = "key_is_connect";

    /**
     * The value starts with "broadcast_" rather than "action_", so a filter must use this exact
     * string.
     */
    String actionUnbindWrist = "broadcast_unbind_wrist";

    String keyHistoryBeginTime = "key_history_begin_time";

    /**
     * Same string as actionWristDfu, so a receiver registered for either one gets broadcasts sent
     * under both names.
     */
    String actionWristDfuAlt = "action_wrist_dfu";

    /**
     * Holds the same value, 12, as reminderCode12Alt below.
     */
    int reminderCode12 = 12;

    //历史数据获取时间
    String keyHistoryEndTime = "key_history_end_time";


    /**
     * These codes are four-digit strings with leading zeros, so "0001" and 1 are not equal when
     * compared.
     */
    String code0002 = "0002";
    String code0003 = "0003";
    String code0001 = "0001";

    int codeOne =1;
    int codeZero = 0;

    int codeFour = 4;

    /**
     * The reminder codes run from 1 to 12 in order.
     */
    int reminderCode1 = 1;
    int reminderCode2 = 2;
    int reminderCode3 = 3;
    int reminderCode4 = 4;
    int reminderCode5 = 5;
    int reminderCode6 = 6;
    int reminderCode7 = 7;
    int reminderCode8 = 8;
    int reminderCode9 = 9;
    int reminderCode10 = 10;
    int reminderCode11 = 11;
    int reminderCode12Alt = 12;



    /**
     * The DFU step values are plain ints: 1, 2, 3 and 5.
     */
    int dfuStep1 =1;
    int dfuStep2 =2;
    int dfuStep3 =3;
    int dfuStep5 =5;



    /**
     * With ";" between entries and "," between fields, a value such as 1,2;3,4 reads as two
     * entries of two fields each.
     */
    String entrySeparator = ";";
    String fieldSeparator = ",";

}
