/*
 * Turns each wristband setting or request into one local broadcast. Every method hands
 * WristIntentSender a numeric command code, and sometimes an extra key and value, then returns the
 * boolean the broadcast call reports. One instance is built on the first getInstance call and
 * keeps that first Context, which every method passes to the sender. Methods keep no other state,
 * so they can be called in any order, and only syncAllData calls other methods of the class. When
 * the bind, unbind or OTA methods get a null or empty string, they send the bare command code with
 * no extra.
 */
package wrist.sdk.device.command;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

import app.core.data.convert.ConvertUtils;

/**
 * 发送命令类
 */
public class WristCommander {

    /**
     * Set by the first getInstance call and reused by every later call.
     */
    private static WristCommander instance;

    /**
     * Context from the first getInstance call; each sender call uses it to look up the
     * LocalBroadcastManager.
     */
    private Context context;

    private WristCommander(Context mContext) {
        this.context = mContext;
    }

    /**
     * Once the instance exists, the context passed here is ignored, so the first caller's context
     * is the one kept.
     */
    public static WristCommander getInstance(Context mContext) {
        if (instance == null) {
            instance = new WristCommander(mContext);
        }
        return instance;
    }

    /**
     * 写入单个标签页数据
     *
     * @param wristSectionState 标签页
     */
    public boolean setSectionState(@NonNull WristSectionState wristSectionState) {
        return WristIntentSender.sendParcelableExtra(context,
                2016, "extra_section_set_data", wristSectionState);
    }

    /**
     * 同步历史数据
     *
     * @param all 是否全部同步
     */
    public boolean syncHistoryData(@NonNull boolean all) {
        // With all true, bare command 1005 goes out with no extra; otherwise the same code carries
        // extra_syn_history_data_all set to false, so the receiver sees that key only in the
        // partial case.
        if (all) {
            return WristIntentSender.sendCommand(context,
                    1005);
        }
        return WristIntentSender.sendBooleanExtra(context,
                1005,
                "extra_syn_history_data_all", false);

    }

    /**
     * 同步手环当天数据
     *
     * @param all 是否全部同步
     */
    public boolean syncTodayData(@NonNull boolean all) {
        // Same pattern as syncHistoryData, using command 1004 and key extra_syn_today_data_all.
        if (all) {
            return WristIntentSender.sendCommand(context,
                    1004);
        }
        return WristIntentSender.sendBooleanExtra(context,
                1004,
                "extra_syn_today_data_all", false);
    }

    /**
     * 设置当前用户
     *
     * @param wristBleUser 用户
     */
    public boolean setCurrentBleUser(@NonNull WristBleUser wristBleUser) {
        return WristIntentSender.sendParcelableExtra(context,
                2001, "extra_cur_ble_user", wristBleUser);
    }

    /**
     * 解绑设备
     */
    public boolean unbindDevice(String unbindBleUser) {
        // TextUtils.isEmpty is true for null as well, so a null or empty user sends command 1009
        // alone, while any other string goes under extra_unbind_device_user.
        if (unbindBleUser == null || TextUtils.isEmpty(unbindBleUser))
            return WristIntentSender.sendCommand(context,
                    1009);
        return WristIntentSender.sendStringExtra(context,
                1009,
                "extra_unbind_device_user", unbindBleUser);
    }

    /**
     * 绑定设备
     */
    public boolean bindDevice(String bindBleUser) {
        // Same fallback as unbindDevice, using command 1008 and key extra_bind_device_user.
        if (bindBleUser == null || TextUtils.isEmpty(bindBleUser))
            return WristIntentSender.sendCommand(context,
                    1008);
        return WristIntentSender.sendStringExtra(context,
                1008,
                "extra_bind_device_user", bindBleUser);
    }

    /**
     * 设置心率模式和监测间隔
     */
    public boolean setHeartModelWithInterval(WristHeartModel hrMonitorConfigSetData) {
        return WristIntentSender.sendParcelableExtra(context,
                2018,
                "extra_heart_model_with_interval",
                hrMonitorConfigSetData);
    }

    /**
     * 设置心率提醒
     */
    public boolean setHeartRateRemind(WristHeartRemind heartRemindData) {
        return WristIntentSender.sendParcelableExtra(context,
                2019,
                "extra_heart_rate_remind", heartRemindData);
    }

    /**
     * 写入消息
     *
     * @param wristMsg 消息
     */
    public boolean setMsg(@NonNull WristMsg wristMsg) {
        return WristIntentSender.sendParcelableExtra(context,
                2006, "extra_cur_set_msg", wristMsg);
    }

    /**
     * 设置消息开关
     */
    public boolean setMsgEnable(@NonNull boolean enable) {
        // The key extra_cur_set_enable is shared with commands 2008, 2009, 2010 and 2012, so only
        // the command code tells these switches apart.
        return WristIntentSender.sendBooleanExtra(context,
                2011, "extra_cur_set_enable", enable);
    }

    /**
     * 手环上设置最大心率
     */
    public boolean setHeartMax(@NonNull int maxHeart) {
        // The value is sent as a plain int extra and is not checked for range here.
        return WristIntentSender.sendIntExtra(context,
                2013, "extra_cur_heart_max", maxHeart
        );
    }

    /**
     * 设置久坐
     *
     * @param sedentary 久坐
     */
    public boolean setSedentary(@NonNull WristSedentary sedentary) {
        return WristIntentSender.sendParcelableExtra(context,
                2004, "extra_cur_set_sedentary", sedentary);
    }

    /**
     * 设置当前单位
     *
     * @param wristBleUser 单位
     */
    public boolean setUnit(WristUnit wristBleUser) {
        return WristIntentSender.sendParcelableExtra(context,
                2002, "extra_cur_wrist_unit", wristBleUser);
    }

    /**
     * 设置勿扰
     *
     * @param wristNoDisturb 勿扰
     */
    public boolean setNoDisturb(WristNoDisturb wristNoDisturb) {
        return WristIntentSender.sendParcelableExtra(context, 2015,
                "extra_config_disturb_data", wristNoDisturb);
    }

    /**
     * 发送Ota数据，数据为空时改发 1012 指令
     */
    public boolean sendOtaData(String data) {
        // A null or empty string sends command 1012 with no payload, while a non-empty string is
        // sent under a different command code, 2021.
        if (data == null || TextUtils.isEmpty(data))
            return WristIntentSender.sendCommand(context,
                    1012);
        // The string goes out as its UTF-8 bytes, under
        // "extra_ota_data".
        byte[] bytes = ConvertUtils.stringToUtf8Bytes(data);
        return WristIntentSender.sendByteArrayExtra(context,
                2021,
                "extra_ota_data", bytes);
    }

    /**
     * 同步手环所有数据
     *
     * @param all 是否全部同步
     */
    public boolean syncAllData(@NonNull boolean all) {
        // syncTodayData runs first. Because of &&, a false result from it means syncHistoryData is
        // never called; for example, today true and history false returns false after both sends.
        boolean flag = syncTodayData(all);
        return flag && syncHistoryData(all);
    }

    /**
     * Like the other cmdNNNN methods, this sends only the numeric code and returns the broadcast
     * result.
     */
    public boolean cmd1033() {
        return WristIntentSender.sendCommand(context,
                1033);
    }

    /**
     * 设置运动状态
     */
    public boolean setSportStatus(boolean start, int sportMode) {
        // Both values go out as ints under command 1016: sportMode under extra_sport_status, and
        // start mapped to 0 when true and 1 when false under extra_sport_result. For example,
        // setSportStatus(true, 3) sends status 3 and result 0.
        return WristIntentSender.sendTwoIntExtras(context,
                1016,
                "extra_sport_status",
                sportMode, "extra_sport_result", start ? 0 : 1);
    }

    public boolean cmd1010() {
        return WristIntentSender.sendCommand(context,
                1010);
    }

    public boolean cmd1011() {
        return WristIntentSender.sendCommand(context,
                1011);
    }

    public boolean cmd1006() {
        return WristIntentSender.sendCommand(context,
                1006);
    }

    public boolean cmd1001() {
        return WristIntentSender.sendCommand(context,
                1001);
    }

    public boolean cmd1015() {
        return WristIntentSender.sendCommand(context,
                1015);
    }

    /**
     * 清理数据
     */
    public boolean setClearData(WristClearData wristClearData) {
        return WristIntentSender.sendParcelableExtra(context,
                2014,
                "extra_clear_set_data", wristClearData);
    }


    public boolean cmd1007() {
        return WristIntentSender.sendCommand(context,
                1007);
    }

    /**
     * 写入来电号码
     *
     * @param wristCallPhone 来电号码
     */
    public boolean setCallPhone(@NonNull WristCallPhone wristCallPhone) {
        return WristIntentSender.sendParcelableExtra(context,
                2003, "extra_cur_call_phone", wristCallPhone);
    }

    /**
     * 发送运动数据
     *
     * @param wristSport 运动数据
     */
    public boolean sendSportData(WristSport wristSport) {
        return WristIntentSender.sendParcelableExtra(context,
                2020,
                "extra_send_sport_data",
                wristSport);
    }

    /**
     * 写入闹钟
     */
    public boolean setAlarm(@NonNull WristAlarm wristAlarm) {
        return WristIntentSender.sendParcelableExtra(context,
                2005,
                "extra_cur_set_alarm", wristAlarm);
    }

    /**
     * 设置开关（指令 2008）
     */
    public boolean setEnable2008(boolean enable) {
        // Uses the same key as setMsgEnable; only the code 2008 differs.
        return WristIntentSender.sendBooleanExtra(context,
                2008, "extra_cur_set_enable", enable);
    }

    /**
     * 设置运动状态
     */
    public boolean setSportStatusResult(int sportStatus, boolean result) {
        // Uses the same command and keys as setSportStatus with the arguments in the other order,
        // so setSportStatusResult(3, true) builds the same intent as setSportStatus(true, 3).
        return WristIntentSender.sendTwoIntExtras(context,
                1016,
                "extra_sport_status",
                sportStatus,
                "extra_sport_result", result ? 0 : 1);
    }

    /**
     * 设置开关（指令 2012）
     */
    public boolean setEnable2012(@NonNull boolean enable) {
        return WristIntentSender.sendBooleanExtra(context,
                2012, "extra_cur_set_enable", enable);
    }

    /**
     * 设置开关（指令 2010）
     */
    public boolean setEnable2010(@NonNull boolean enable) {
        return WristIntentSender.sendBooleanExtra(context,
                2010, "extra_cur_set_enable", enable);
    }

    /**
     * 设置开关（指令 2009）
     */
    public boolean setEnable2009(@NonNull boolean enable) {
        return WristIntentSender.sendBooleanExtra(context,
                2009, "extra_cur_set_enable", enable);
    }

    /**
     * 设置目标
     *
     * @param wristGoal 目标
     */
    public boolean setGoal(@NonNull WristGoal wristGoal) {
        return WristIntentSender.sendParcelableExtra(context,
                2007, "extra_cur_set_goal", wristGoal);
    }


}
