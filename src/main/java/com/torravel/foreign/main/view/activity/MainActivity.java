/*
 * Hosts the app's main tab screen and, when AppConfig.hasWrist() is true, drives the wrist band
 * link through the WristHandler below. initViews builds the tabs from createFragments, registers
 * local and system receivers, and hands the shared handler to WristManager and the band receivers,
 * so band events end up in handleMessage. A message carrying BindPhoneInfo runs handleBindPhone,
 * which chooses between a plain data sync and a full push of user, settings and alarms spaced out
 * with postDelayed. onResume checks for a new app version and asks MainPresenter to refresh, and
 * onDestroy unregisters the receivers and stops the band service.
 */
package com.torravel.foreign.main.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.ui.fragment.BaseFragment;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.base.ui.activity.TabActivity;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.main.widget.MainTabHost;
import com.torravel.foreign.other.widget.dialog.FitnessAuthFailDialog;
import com.torravel.foreign.other.widget.dialog.GuideChoiceDialog;
import com.torravel.foreign.other.widget.dialog.GuideDialog;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wrist.bean.AlarmClockBean;
import com.torravel.foreign.wrist.bean.INotificationModel;
import com.torravel.foreign.wrist.bean.WristBandSedentary;
import com.torravel.foreign.wrist.bean.WristDeviceInfo;
import com.torravel.foreign.wrist.receiver.BleStateReceiver;
import com.torravel.foreign.wrist.receiver.DecodeDataReceiver;
import com.torravel.foreign.wrist.receiver.WristStateReceiver;
import com.torravel.foreign.wrist.ui.activity.RemindDFUActivity;
import com.dravanex.runcobo.R;
import com.torravel.foreign.base.config.DeviceConfig;
import shared.base.common.core.ActivityTracker;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.response.BindPhoneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;
import app.health.core.api.event.EventApi;
import app.core.feature.thirdparty.fitbit.EmptyConsumer;
import app.core.feature.thirdparty.fitbit.EmptyErrorConsumer;
import app.module.lib.data.repository.VersionRepository;
import app.scale.data.model.entity.DeviceBinding;
import app.health.core.domain.data.repository.DeviceRepository;
import com.app.base.common.utils.date.DateUtils;
import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.health.core.data.config.WristConfigManager;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o.MeasureFragment;
import app.health.core.data.sync.DataSyncManager;
import app.health.core.data.upload.UploadManager;
import app.health.core.drink.manager.DrinkManager;
import app.scale.client.widget.dialog.UpgradeDialog;
import app.health.core.extra.discover.ui.DiscoverFragment;
import app.health.core.extra.water.WaterTargetUploader;
import app.health.core.main.mvp.view.IMainView;
import app.health.core.main.presenter.MainPresenter;
import app.health.core.main.receiver.NetworkChangeReceiver;
import app.scale.client.upgrade.download.AppUpdater;
import app.health.core.main.util.SessionManager;
import app.health.core.main.util.StartupChecker;
import app.health.core.plugin.tab.ui.PluginFragment;
import app.health.core.plugin.web.page.WebPageFragment;
import app.health.core.plugin.web.page.WebTabFragment;
import app.health.core.scale.broadcast.ScaleBroadcast;
import app.health.core.scale.sport.ui.NewSportFragment;
import app.health.core.scale.sport.ui.SportFragment;
import app.health.core.thirdparty.auth.FitnessAuthHelper;
import app.health.core.wrist.db.WristDeviceDao;
import app.health.core.wrist.home.ui.WristFragment;
import app.health.core.wrist.manager.WristManager;
import app.health.core.wrist.observer.SmsObserver;
import app.health.core.wrist.service.AlarmHelper;
import app.health.core.wrist.service.WristServiceHelper;
import app.health.core.wrist.state.WristStateHelper;
import app.scale.network.result.ApiResult;

import io.reactivex.observers.DisposableObserver;

/**
 * 主界面
 */
public class MainActivity extends TabActivity implements IMainView {

    private static final String TAG = "MainActivity";

    /**
     * Public request codes whose values equal the handleMessage cases 101 and 102.
     */
    public static final int WRIST_CONNECT_CODE = 101;
    public static final int BIND_PHONE_CODE = 102;

    /**
     * Preference keys that the band send methods read; clearWristSettings empties them so a new
     * band gets the read defaults: goal 5000 steps, heart detection 0 (on), recognition on,
     * anti-lost and find-phone off, interval 150 and sedentary status off.
     */
    private static final String[] WRIST_SETTING_KEYS = {"sp_key_goal_step", "key_heart_rate_detection",
            "key_wrist_recognition", "key_set_anti_lost_reminder", "key_set_find_phone",
            "key_wrist_set_sedentary_status", "key_wrist_band_set_sedentary",
            "key_define_heart_rate_interval_value", "key_intelligent_reminder"};


    /**
     * Filled from R.id.mainTabHost by ButterKnife; tab switches, theme colour and both red dots
     * all go through it.
     */
    @BindView(R.id.mainTabHost)
    public MainTabHost mainTabHost;
    /**
     * Taken from the application in initViews and registered on the local manager for the three
     * logout actions.
     */
    BroadcastReceiver logoutReceiver;
    LocalBroadcastManager localBroadcastManager;

    /**
     * The three band receivers and the SMS observer are only created when AppConfig.hasWrist() is
     * true, so they stay null otherwise and onDestroy checks each before unregistering.
     */
    private DecodeDataReceiver decodeDataReceiver;
    private BleStateReceiver bleStateReceiver;
    private WristStateReceiver wristStateReceiver;
    private SmsObserver contentObserver;

    /**
     * Both failure dialogs are built on the first failure broadcast and reused afterwards, so a
     * repeated failure does not stack a second dialog.
     */
    private FitnessAuthFailDialog googleFitDialog;
    private FitnessAuthFailDialog fitbitDialog;

    /**
     * Used by requestVersion on every resume; the service status check in initViews builds its own
     * VersionRepository.
     */
    VersionRepository versionModel = new VersionRepository();
    /**
     * Created on the first version shown and reused, so its data, buttons and listener are reset
     * on each showVersionDialog call.
     */
    private UpgradeDialog<VersionData> versionDialog;

    /**
     * Built once from the first non-zero service status and reused, so later messages show the
     * first text.
     */
    private Dialog serviceStatusDialog;

    UserManager userModel = UserManager.INSTANCE;

    /**
     * Registered in registerThemeAndFitnessReceivers on both the local manager and the system, so
     * the same instance gets the theme and scale-user actions locally and the phone-state action
     * from the system.
     */
    public class ThemeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action matches no branch, so it returns early rather than failing on equals.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("action_themecolor")) {
                mainTabHost.setThemeColor(getThemeColor());
            } else if (intent.getAction().equals("action_update_wsp_scale_user")) {
                // The presenter pushes the scale user list again when the local scale-user action
                // arrives.
                wristController.syncScaleUsers();
            } else if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
                // A ringing call goes to the band with its number while the call reminder is on.
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                        && SpHelper.getBoolean("key_call_phone_status", false)) {
                    // The call is not sent here; it becomes message 2003 on the shared handler,
                    // and handleMessage forwards the WristCallPhone through
                    // WristServiceHelper.sendData.
                    handler.obtainMessage(2003, new WristCallPhone(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER))).sendToTarget();
                }
            }
        }
    }

    private ThemeReceiver themeReceiver;
    /**
     * Registered for the system connectivity action near the end of initViews, after the early
     * return for a missing user.
     */
    NetworkChangeReceiver connectivityReceiver = new NetworkChangeReceiver();

    /**
     * Presenter for the IMainView callbacks; attached in initViews and destroyed in onDestroy.
     */
    MainPresenter wristController = new MainPresenter();
    WristConfigManager wristConfig = new WristConfigManager();

    /**
     * The single handler that WristManager, the three band receivers, the SMS observer and
     * ThemeReceiver all post to; code inside WristHandler also schedules its delayed sends through
     * this field.
     */
    WristHandler handler = new WristHandler(this);

    private DeviceRepository deviceRepository = new DeviceRepository();

    /**
     * Handles band events from the receivers and WristManager, and on a bind message works out
     * whether the band needs a full settings push or only a data sync.
     */
    private class WristHandler extends Handler {

        /**
         * Gate for the over-the-air update prompt: case 10 sets it before opening
         * RemindDFUActivity, and dfuReceiver sets it to true for states 1, 2 and 4 and back to
         * false for states 3 and 5.
         */
        public boolean isDfuBusy;
        private DeviceRepository wristDeviceRepository = new DeviceRepository();
        /**
         * The activity is held weakly; handleMessage drops the message once the referent is gone.
         */
        private final WeakReference<Context> contextRef;

        public WristHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();
            if (contextRef == null || context == null) {
                return;
            }
            // Message codes come from the receivers and WristManager; unknown codes fall through
            // to default and are ignored.
            switch (msg.what) {
                // Code 0 marks the band as disconnected and starts a connect attempt for the
                // stored band.
                case 0:
                    wristConnected = false;
                    handleDisconnected(MainActivity.this);
                    break;
                // Code 9 marks the band ready: it records the connection, tells listeners with
                // broadcast_refresh, sends command 1001 at once and command 1010 300 ms later.
                case 9:
                    wristConnected = true;
                    LogUtils.d("MainActivity", "STATE_BLE_HAS_READY");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcast_refresh").putExtra("key_is_connect", true));

                    WristServiceHelper.sendCommand(context, 1001);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WristServiceHelper.sendCommand(context, 1010);
                        }
                    }, 300L);
                    break;
                // Code 10 opens the update prompt; while isDfuBusy is true further code 10
                // messages are dropped, so the prompt is not opened twice until dfuReceiver clears
                // the flag.
                case 10:
                    LogUtils.i("OTA", "handler 接收到 手环处于OTA模式 信息----是否需要阻止弹出对话框:" + isDfuBusy);
                    if (isDfuBusy){
                        return;
                    }
                    isDfuBusy = true;
                    context.startActivity(RemindDFUActivity.Companion.newIntent(context,
                        context.getResources().getString(R.string.current_wrist_dfu),
                        context.getResources().getString(R.string.sure)));
                    break;
                // Code 2003 carries the WristCallPhone that ThemeReceiver built for a ringing
                // call.
                case 2003:
                    WristServiceHelper.sendData(context, 2003, (WristCallPhone) msg.obj);
                    break;
                // Code 100 is posted to the handler by the SMS observer and reads the newest
                // message from the provider.
                case 100:
                    readLatestSms();
                    break;
                // Code 101 stores connect state 1 and sends the same connected refresh broadcast
                // as code 9.
                case 101:
                    WristStateHelper.setConnectState(context, 1);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcast_refresh").putExtra("key_is_connect", true));
                    break;
                // Code 102 carries the BindPhoneInfo that decides how much to push to the band.
                case 102:
                    handleBindPhone(context, (BindPhoneInfo) msg.obj);
                    break;
                default:
                    break;
            }
        }

        /**
         * Compares the current and bound phone ids and the last stored band MAC to pick one of
         * three paths, then records the current MAC for next time.
         */
        private void handleBindPhone(Context context, BindPhoneInfo bindPhoneInfo) {
            // buildUser also sends the user profile to the band (data 2001), so the profile goes
            // out before any settings.
            WristBleUser user = buildUser(context);

            //是否需要同步手环数据
            boolean hasSameAccount = bindPhoneInfo.getCurrentPhoneId().equals(bindPhoneInfo.getBindPhoneId());
            // While WristManager is reconnecting the account is treated as unchanged, so a
            // reconnect never clears stored settings.
            if (WristManager.INSTANCE.isReconnecting()) {
                hasSameAccount = true;
            }
            boolean clearAlarm;
            boolean sameWrist;
            // The default is empty, so on the very first bind the MAC never matches and the band
            // is handled as a new one.
            String lastMac = SpHelper.getString("latest_wrist_mac", "");

            // Same account and same MAC: only command 1006 is sent. Same account, new MAC:
            // settings cleared, alarms cleared, full push. Different account: settings cleared,
            // alarms cleared, full push with sameWrist left true.
            DeviceBinding device = wristDeviceRepository.getCurrentWrist();
            if (hasSameAccount) {
                //是否是同一个手环
                if (!lastMac.equals(device.getMac())) {
                    //不是同一个手环的话 需要清除闹钟，同步闹钟等
                    LogUtils.d("MainActivity", "换了个新手环---last:" + lastMac + "``````cur:" + device.getMac());
                    clearWristSettings();
                    sameWrist = false;
                    clearAlarm = true;
                } else {
                    sameWrist = true;
                    clearAlarm = false;
                }
            } else {
                // Another account was bound, so the stored settings belong to it and are dropped
                // before the push reads them.
                clearWristSettings();
                sameWrist = true;
                clearAlarm = true;
            }

            LogUtils.d("MainActivity", "是否是同一个手机:" + hasSameAccount + "   是否是同一个手环:" + sameWrist);

            // Written after the comparison above, so the next bind compares against this band.
            SpHelper.putString("latest_wrist_mac", device.getMac());
            //同步手环
            if (hasSameAccount && sameWrist) {
                //如果当前用户和上次一样  并且手环和上次连接的手环一样
                WristServiceHelper.sendCommand(context, 1006);

            } else {
                // 同步手环配置
                syncWristSettings(context, clearAlarm, user);
            }
        }

        private void handleDisconnected(Activity activity) {

            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("broadcast_refresh").putExtra("key_is_connect", false));
            // The stored band may be missing; then the MAC stays empty.
            DeviceBinding device = wristDeviceRepository.getCurrentWrist();
            String mac = "";
            if (device != null) {
                mac = device.getMac();
            }
            LogUtils.d("MainActivity", "STATE_DISCONNECTED:" + mac);
            if (TextUtils.isEmpty(mac)) {
                WristServiceHelper.reconnect(activity, mac);
            } else {
                WristServiceHelper.connect(activity, mac, false);
            }

        }

        /**
         * Sends the sedentary reminder at once and the heart rate interval at 300 ms, then either
         * one combined section state or five single settings, then command 1006, then the alarms,
         * each step later on the handler. New path: section state at 600, 1006 at 900, alarms from
         * 1100. Old path: goal 600, heart detection 900, recognition 1200, find phone 1500,
         * anti-lost 1800, 1006 at 2100, alarms from 2300.
         */
        private void syncWristSettings(final Context context, boolean clearAlarm, WristBleUser user) {

            // Base delay in milliseconds; each delay += 300 moves the next step 300 ms later.
            long delay = 600;

            // internalModel and firmwareVersion decide below whether the band takes the combined
            // settings message.
            String internalModel = wristDeviceRepository.getCurrentWrist().getInternalModel();

            // The user id is parsed as a long, so it relies on buildUser setting a numeric string
            // (the server id or "0").
            WristDeviceInfo device = WristDeviceDao.INSTANCE.getDeviceInfo(Long.parseLong(user.getUserId()));

            // Stays 0 when no device info is stored, which makes a "0003" band take the old path.
            int firmwareVersion = 0;

            if (device != null) {
                //固件版本号
                firmwareVersion = device.getFirmwareVersion();
            }

            sendSedentary(context);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //心率区间
                    sendHeartRateInterval(context);
                }
            }, 300);
            boolean isOldVersion = false;

            LogUtils.d("MainActivity", "internalModel: " + internalModel +" ----firmwareVersion: "+firmwareVersion);
            // Models "0000" to "0002" use the old path; "0003" needs firmware 12 or above for the
            // new one, so firmware 11 is old and 12 is new; any other model uses the new path.
            if ("0000".equals(internalModel)
                || "0001".equals(internalModel)
                || "0002".equals(internalModel)) {
                isOldVersion = true;
            } else if ("0003".equals(internalModel)) {
                if (firmwareVersion >= 12) {
                    isOldVersion = false;
                } else {
                    isOldVersion = true;
                }
            } else {
                isOldVersion = false;
            }


            if (!isOldVersion) {
                LogUtils.d("MainActivity", "同步设置, 走新方法");
                //新版 可以一次性同步多个设置
                WristSectionState wristSectionState = new WristSectionState();

                // Age is derived from the profile birthday through DateUtils; the profile values
                // come from buildUser, including its weight fallback.
                wristSectionState.setAge(DateUtils.getAge(user.getBirthday()));
                wristSectionState.setGender(user.getGender());
                wristSectionState.setHeight(user.getHeight());
                wristSectionState.setWeight(user.getWeight());
                wristSectionState.setUnit(1);

                wristSectionState.setGoalStep(SpHelper.getInt("sp_key_goal_step", 5000));
                //心率使能
                int heartSwitch = SpHelper.getInt("key_heart_rate_detection", Integer.valueOf(0));
                // The stored heart detection value 0 means on, so any other int turns detection
                // off.
                wristSectionState.setHeartRateOn(heartSwitch == 0);

                wristSectionState.setRecognition(SpHelper.getBoolean("key_wrist_recognition", true));
                //防丢报警
                boolean antiLostSwitch = SpHelper.getBoolean("key_set_anti_lost_reminder", false);
                //找手机功能
                boolean enableFindPhone = SpHelper.getBoolean("key_set_find_phone", false);
                wristSectionState.setAntiLost(antiLostSwitch);
                wristSectionState.setFindPhone(enableFindPhone);

                // wristSectionState is effectively final, which lets the delayed Runnable send it
                // at 600 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WristServiceHelper.sendData(context, 2016, wristSectionState);
                    }
                }, delay);
            } else {
                LogUtils.d("MainActivity", "同步设置, 走老方法");
                // Old bands take one setting per message, so the five sends are spaced 300 ms
                // apart starting at the base delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //运动目标
                        sendGoal(context);
                    }
                }, delay);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHeartRateDetection(context);
                    }
                }, delay += 300);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRecognition(context);
                    }
                }, delay += 300);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendFindPhone(context);
                    }
                }, delay += 300);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //防丢
                        setAntiLostReminder(context);
                    }
                }, delay += 300);
            }


            // Runs after the last settings step in either path, because delay has been moved past
            // it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WristServiceHelper.sendCommand(context, 1006);
                }
            }, delay += 300);


            // Gets the current delay by value, so the alarm sends start 200 ms after command 1006
            // and their own increments do not change delay here.
            sendAlarms(context, clearAlarm, delay);
        }

        /** Drops the wrist settings so that the next sync sends the defaults. */
        private void clearWristSettings() {
            for (String key : WRIST_SETTING_KEYS) {
                SpHelper.put(key, null);
            }
        }

        /**
         * Sends the stored anti-lost switch, off when unset.
         */
        private void setAntiLostReminder(Context context) {
            WristServiceHelper.sendSwitch(context, 2011, SpHelper.getBoolean("key_set_anti_lost_reminder", false));
        }

        /**
         * With clearAlarm it overwrites slots 1 to 10 with empty alarms; otherwise it sends each
         * stored alarm. Each send is 200 ms after the previous one, e.g. a start delay of 900
         * gives clears at 1100, 1300 … 2900.
         */
        private void sendAlarms(final Context context, boolean clearAlarm, long delay) {
            if (clearAlarm) {
                /*清除闹钟*/
                for (int i = 0; i < 10; i++) {
                    // Slot numbers start at 1, so loop index i goes to slot i + 1.
                    final WristAlarm alarm = WristAlarm.createEmpty();
                    alarm.setIndex((i + 1));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WristServiceHelper.sendData(context, 2005, alarm);
                        }
                    }, delay += 200);
                }
            } else {
                //发送手环闹钟时间
                ArrayList<AlarmClockBean> alarmList = new ArrayList<>();
                // loadAlarms fills the given list; an empty list sends nothing.
                AlarmHelper.INSTANCE.loadAlarms(context, alarmList);
                for (final AlarmClockBean alarmClockBean : alarmList) {
                    final WristAlarm alarm = new WristAlarm();
                    alarm.setOpen(alarmClockBean.getEnabled());
                    alarm.setHour(alarmClockBean.getHour());
                    alarm.setMinute(alarmClockBean.getMinute());
                    // Stored ids count from 0 while band slots count from 1, so id 0 goes to slot
                    // 1.
                    alarm.setIndex(alarmClockBean.getId() + 1);

                    ArrayList<Integer> weekRepeats = new ArrayList<>();
                    // The repeat text is comma separated with the first day first; that entry is
                    // moved to the end, e.g. "1,0,0,0,0,0,1" becomes 0,0,0,0,0,1,1 before
                    // toWeekValue packs it.
                    String[] repeatArr = AlarmHelper.INSTANCE.repeatText(alarmClockBean).split(",");
                    // 第一位移到最后
                    for (int i = 1; i < repeatArr.length; i++) {
                        weekRepeats.add(Integer.valueOf(repeatArr[i]));
                    }
                    weekRepeats.add(Integer.valueOf(repeatArr[0]));
                    alarm.setWeek(AlarmHelper.INSTANCE.toWeekValue(weekRepeats));
                    LogUtils.d("MainActivity", "初始化手环时闹钟指令:" + alarm.toString());

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WristServiceHelper.sendData(context, 2005, alarm);
                        }
                    }, delay += 200);
                }
            }
        }

        /**
         * Sends the stored recognition switch, on when unset.
         */
        private void sendRecognition(Context context) {
            WristServiceHelper.sendSwitch(context, 2010,
                    SpHelper.getBoolean("key_wrist_recognition", true));
        }

        /**
         * A stored 0 is sent as switched on, matching the combined path above.
         */
        private void sendHeartRateDetection(Context context) {
            //心率开关
            WristServiceHelper.sendSwitch(context, 2009,
                    SpHelper.getInt("key_heart_rate_detection", Integer.valueOf(0)) == 0);
        }

        /**
         * Sends the stored heart rate interval value, 150 when unset.
         */
        private void sendHeartRateInterval(Context context) {
            //心率间隔
            WristServiceHelper.sendValue(context, 2013,
                    SpHelper.getInt("key_define_heart_rate_interval_value", 150));
        }

        /**
         * Sends the stored step goal, 5000 when unset, as a WristGoal.
         */
        private void sendGoal(Context context) {
            int goalStep = SpHelper.getInt("sp_key_goal_step", 5000);

            WristGoal info = new WristGoal();
            info.setStep(goalStep);
            WristServiceHelper.sendData(context, 2007, info);
        }

        /**
         * Sends the stored find-phone switch, off when unset.
         */
        private void sendFindPhone(Context context) {
            WristServiceHelper.sendSwitch(context, 2012, SpHelper.getBoolean("key_set_find_phone", false));
        }

        /**
         * Sends the sedentary reminder as data 2004; only when the stored status flag is true does
         * it carry times and repeat days, otherwise it goes out disabled.
         */
        private void sendSedentary(Context context) {
            LogUtils.d("MainActivity", "buildSedentary----久坐提醒");
            boolean isSedentarySetUpload = SpHelper.getBoolean("key_wrist_set_sedentary_status", false);
            WristSedentary sedentary = new WristSedentary();
            if (isSedentarySetUpload) {
                WristBandSedentary bandSedentary;
                String defaultStr = SpHelper.getString("key_wrist_band_set_sedentary", null);
                // The stored string is parsed once to check it and again to use it; a string that
                // is empty or does not split into seven parts falls back to WristBandSedentary's
                // default.
                if (!TextUtils.isEmpty(defaultStr) && parseSedentary(defaultStr) != null) {
                    bandSedentary = parseSedentary(defaultStr);
                } else {
                    bandSedentary = WristBandSedentary.Companion.defaultValue();
                }
                sedentary.setEnabled(bandSedentary.getStatus());
                sedentary.setStartHour(bandSedentary.getStartHour());
                sedentary.setStartMinute(bandSedentary.getStartMinute());
                sedentary.setEndHour(bandSedentary.getEndHour());
                sedentary.setEndMinute(bandSedentary.getEndMinute());
                sedentary.setRepeat(bandSedentary.repeatBits());

                sedentary.setFlags(0xFF);
            } else sedentary.setEnabled(false);

            // Sent in both cases, so a band that had a reminder gets it switched off when the flag
            // is false.
            WristServiceHelper.sendData(context, 2004, sedentary);
        }

        /**
         * Builds the profile the band uses, sends it as data 2001, and returns it for the settings
         * push.
         */
        private WristBleUser buildUser(Context context) {
            //发送使用者信息过去
            UserModel userModel = UserManager.INSTANCE.getCurrentUser();
            WristBleUser user = new WristBleUser();
            if (userModel != null) {
                user.setBirthday(userModel.birthday);
                user.setUserId("" + userModel.serverId);
                user.setGender(userModel.gender);
                user.setHeight(userModel.height);
                // A weight of 0 is replaced by a fixed value chosen by gender: 65.0 for gender 1,
                // 50.0 for any other.
                if (userModel.weight == 0) {
                    if (userModel.gender == 1) {
                        user.setWeight(65.0);
                    } else {
                        user.setWeight(50.0);
                    }
                } else {
                    user.setWeight(userModel.weight);
                }
            } else {
                // Without a current user a fixed profile is sent: id "0", gender 1, height 170,
                // weight 65.0 and a fixed birthday.
                user.setBirthday(new Date(946656000000L));
                user.setUserId("0");
                user.setGender(1);
                user.setHeight(170);
                user.setWeight(65.0);
            }
            WristServiceHelper.sendData(context, 2001, user);
            return user;
        }

        /**
         * Turns a stored "a;b;c;d;e;f;g" string into WristBandSedentary: the first part as
         * Boolean, the next five as Integer and the last kept as text.
         */
        private WristBandSedentary parseSedentary(String strPrams) {
            WristBandSedentary bandSedentary = null;
            String[] params = strPrams.split(";");
            // Any count other than seven parts returns null, which sendSedentary treats as no
            // stored setting.
            if (params.length == 7) {
                bandSedentary = new WristBandSedentary(Boolean.valueOf(params[0]), Integer.valueOf(params[1]),
                        Integer.valueOf(params[2]), Integer.valueOf(params[3]), Integer.valueOf(params[4]),
                        Integer.valueOf(params[5]), params[6]);
            }
            return bandSedentary;
        }
    }

    /**
     * createMainIntent and newIntent both return createIntent's plain intent with no extras.
     */
    public static Intent createMainIntent(Context context) {
        return createIntent(context);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    /**
     * Adds the key_is_login extra to the plain intent.
     */
    public static Intent createLoginIntent(Context context, Boolean isLogin) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("key_is_login", isLogin);
        return intent;
    }

    /**
     * key_is_register is read in initViews: a registered user with no devices is sent to
     * DeviceChoiceActivity.
     */
    public static Intent createRegisterIntent(Context context, Boolean isRegister) {
        return new Intent(context, MainActivity.class).putExtra("key_is_register", isRegister);
    }


    /**
     * key_tab_index is read in onNewIntent when the activity is already running; initViews itself
     * opens tab 0.
     */
    public static Intent createTabIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", tabIndex);
        return intent;
    }

    /** The main screen opened at the tab of that fragment index. */
    public static Intent getCallIntentWithFragmentIndex(Context context, int fragmentIndex) {
        return createTabIntent(context, fragmentIndex);
    }

    /**
     * With key_clear_fragment set, onNewIntent rebuilds every tab fragment before moving to the
     * given tab.
     */
    public static Intent createTabIntentClearFragment(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", tabIndex);
        intent.putExtra("key_clear_fragment", true);
        return intent;
    }

    /**
     * Order matters here: band setup and logout receivers come first, then a missing user triggers
     * the logout broadcast and returns before tabs, presenter and the other receivers are set up.
     */
    @Override
    protected void initViews() {
        // Both flags are reset on every start of the screen.
        SpHelper.put("is_local_measure", Boolean.FALSE, 0L, 0);    //默认关闭
        SpHelper.put("key_is_show_wsp_network_error", Boolean.TRUE, 0L, 0);
        // The SMS observer and the band receivers share the handler, so their events reach
        // handleMessage.
        if (AppConfig.hasWrist()) {
            contentObserver = new SmsObserver(this, handler);
            registerWristReceivers();
            connectWrist(deviceRepository.getCurrentWrist());
        }

        logoutReceiver = ((BaseApplication)getApplicationContext()).getLogoutReceiver();

        userModel.getCurrentUser();
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // 添加监听事件
        IntentFilter exitAppIntentFilter = new IntentFilter();
        exitAppIntentFilter.addAction("kit_new_action_user_logout");
        exitAppIntentFilter.addAction("action_logout_type_no_tourist");
        exitAppIntentFilter.addAction("action_logout_type_has_tourist");
        // Registered before the user check so the logout broadcast sent below just after it is
        // received.
        localBroadcastManager.registerReceiver(logoutReceiver, exitAppIntentFilter);

        // 把APP切换至前台的监听事件
        IntentFilter backFrontAppIntentFilter = new IntentFilter();
        backFrontAppIntentFilter.addAction("action_back_to_front");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionBackReceiver, backFrontAppIntentFilter);

        // Without a current user the logout action is broadcast and the rest of setup is skipped,
        // so the tab host is never initialised on that path.
        if (userModel == null || userModel.getCurrentUser() == null) {
            localBroadcastManager.sendBroadcast(new Intent("kit_new_action_user_logout"));
            return;
        }
        // The session is started with the stored token before any device or presenter calls.
        SessionManager.INSTANCE.init(userModel.getToken());

        List<DeviceBinding> deviceInfoModels = deviceRepository.listDevices(userModel.getCurrentUser().serverId);
        Boolean isRegister = getIntent().getBooleanExtra("key_is_register", false);
        // All three must hold: no bound device for this user, at least one configured device type,
        // and the register extra set.
        if (deviceInfoModels.isEmpty() && !DeviceConfig.getDeviceTypeList().isEmpty() && isRegister) {
            launch(DeviceChoiceActivity.Companion.getCallIntent(getContext()));
        }

        // Tabs are initialised before the presenter is attached, because presenter callbacks such
        // as setMineRedDot go to mainTabHost.
        mainTabHost.init(this);
        selectTab(0);
        wristController.attachView(this);
        wristController.refreshData();

        // The delete_account flag is reset once the user has reached the main screen.
        SpHelper.put("delete_account", Boolean.FALSE, 0L, 1);

        StartupChecker.INSTANCE.check(this);

        registerThemeAndFitnessReceivers();

        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // A non-zero status shows the server message in a dialog once the activity is still alive;
        // errors are only logged.
        new VersionRepository().getServiceStatus()
                .subscribe(new BaseSubscriber<ServiceStatusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("MainActivity", "e:" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ServiceStatusBean serviceStatusBean) {
                        if (serviceStatusBean.getStatus() != 0) {
                            if (serviceStatusDialog == null) {
                                serviceStatusDialog = new MessageDialog.Builder()
                                        .setMessage(serviceStatusBean.getMessage())
                                        .context(MainActivity.this)
                                        .buttonTexts(getString(R.string.sure)).build();
                            }
                            // The response may arrive after the activity has closed, and showing a
                            // dialog then would fail.
                            if (!MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                                serviceStatusDialog.show();
                            }
                        }
                    }
                });
        // Bluetooth state changes restart the band service only for builds with a band, matching
        // the guarded unregister in onDestroy.
        if (AppConfig.hasWrist()) {
            IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
            registerReceiver(fitbitSwitchReceiver, filter);
        }

        // The flag is cleared before the guide is shown, so it appears once per install even if
        // the screen is closed at once.
        if (AppConfig.showGuide() && SpHelper.getBoolean("key_is_first_enter_guide", true, 0L)) {
            SpHelper.put("key_is_first_enter_guide", Boolean.FALSE, 0L, 1);
            new GuideChoiceDialog(MainActivity.this, getThemeColor()).show();
        }

        // Measurement and history sync start last, after the user check has passed.
        DataSyncManager dataSyncManager = DataSyncManager.INSTANCE;
        dataSyncManager.startMeasureSync();
        dataSyncManager.startHistorySync();

    }

    /**
     * When Bluetooth is switched on, the presenter starts the band service again; being switched
     * off is only logged.
     */
    private BroadcastReceiver fitbitSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            LogUtils.d("MainActivity", "蓝牙变化广播" + intent.getAction());
            switch (intent.getAction()) {
                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    if (BleUtils.isBluetoothEnabled(MainActivity.this)) {
                        LogUtils.d("MainActivity", "蓝牙打开,开启手环服务");
                        wristController.startWristService();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registers ThemeReceiver for the local theme and scale-user actions and separately with the
     * system for the phone-state action, plus the fitness failure receiver.
     */
    public void registerThemeAndFitnessReceivers() {
        themeReceiver = new ThemeReceiver();
        IntentFilter themeFilter = new IntentFilter();
        themeFilter.addAction("action_themecolor");
        themeFilter.addAction("android.intent.action.PHONE_STATE");
        themeFilter.addAction("action_update_wsp_scale_user");
        localBroadcastManager.registerReceiver(themeReceiver, themeFilter);
        // the phone-state broadcast is the system's, not a local one
        registerReceiver(themeReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));

        // Both fitness failure actions and the scale measure error share one receiver.
        IntentFilter fitnessIntentFilter = new IntentFilter();
        fitnessIntentFilter.addAction("DEAL_FITBIT_ACTION");
        fitnessIntentFilter.addAction("DEAL_GOOGLE_ACTION");
        fitnessIntentFilter.addAction(ScaleBroadcast.getMeasureErrorAction());
        localBroadcastManager.registerReceiver(fitnessActionReceiver, fitnessIntentFilter);
    }

    /**
     * On a fitness failure whose switch extra is false it turns that service's sync switch off and
     * shows its failure dialog; the measure error action is only logged.
     */
    private BroadcastReceiver fitnessActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("DEAL_GOOGLE_ACTION") || intent.getAction().equalsIgnoreCase("DEAL_FITBIT_ACTION")) {
                if (intent.getAction().equalsIgnoreCase("DEAL_FITBIT_ACTION")) {
                    LogUtils.d("mainActivity", "fitbit请求失败");
                    // The DEAL_FITBIT_ACTION branch also clears the stored access token, so the
                    // user has to sign in again.
                    if (!intent.getBooleanExtra("DEAL_FITBIT_SWITCH", false)) {
                        SpHelper.put("fit_bit_switch", Boolean.FALSE, 0L, 0);
                        SpHelper.put("fit_bit_access_token", "", 0L, 0);
                        if (fitbitDialog == null) {
                            fitbitDialog = new FitnessAuthFailDialog(MainActivity.this, MainActivity.this.getThemeColor(), MainActivity.this, true);
                        }
                        // That dialog only opens when it is not already showing and this activity
                        // is the top one tracked by ActivityTracker.
                        if (!fitbitDialog.isShowing() && MainActivity.this == ActivityTracker.getInstance().getTopActivity().get()) {
                            fitbitDialog.show();
                        }
                        // the report's answer and failure are dropped
                        EventApi.INSTANCE.uploadEvent("samsung_health", "sync_fail", "1003")
                                .subscribe(EmptyConsumer.INSTANCE, EmptyErrorConsumer.INSTANCE);
                    }
                } else {
                    LogUtils.d("mainActivity", "googlefit连接失败");
                    // The DEAL_GOOGLE_ACTION branch clears only the switch and shows its dialog
                    // whenever it is not already showing, with no top-activity check.
                    if (!intent.getBooleanExtra("DEAL_GOOGLE_SWITCH", false)) {
                        SpHelper.put("google_fit_switch", Boolean.FALSE, 0L, 0);
                        if (googleFitDialog == null) {
                            googleFitDialog = new FitnessAuthFailDialog(MainActivity.this, MainActivity.this.getThemeColor(), MainActivity.this, false);
                        }
                        if (!googleFitDialog.isShowing()) {
                            googleFitDialog.show();
                        }
                    }
                }
            } else if (intent.getAction().equalsIgnoreCase(ScaleBroadcast.getMeasureErrorAction())) {
                LogUtils.d("MainActivity", "ACTION_MEASURED_DATA_UPDATE_ERROR");
            }
        }
    };

    /**
     * When the app comes back to the front the current tab is asked to refresh.
     */
    private BroadcastReceiver actionBackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            switch (intent.getAction()) {
                case "action_back_to_front":
                    mainTabHost.refreshCurrentTab();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the update state from the action_wrist_dfu extra and keeps the handler's isDfuBusy in
     * step with it; 0 and other values leave it alone.
     */
    private BroadcastReceiver dfuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            int extra = intent.getIntExtra("action_wrist_dfu", 0);

            LogUtils.d("OTA", "MainActivity收到了OTA的广播 action:" + action + "------state:" + extra);

            switch (extra) {
                case 1:
                case 2:
                case 4: {
                    handler.isDfuBusy = true;
                    break;
                }
                case 3:
                case 5: {
                    handler.isDfuBusy = false;
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds a fresh set of fragments each call and then selects the index; the index follows
     * createFragments' order.
     */
    public void selectTab(int index) {
        setupTabs(R.id.fragmentContainer, createFragments());
        mainTabHost.setCurrentTab(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }


    @Override
    public void initThemeColor() {
        mainTabHost.setThemeColor(getThemeColor());
    }

    /**
     * Tab order is Measure, the optional Wrist tab, Sport, Discover, the optional extra tab and
     * Mine, so indexes shift with the config: with a band and extra type 2 there are six tabs and
     * Sport is index 2, while with neither there are four and Sport is index 1.
     */
    private BaseFragment[] createFragments() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MeasureFragment());

        if (AppConfig.hasWrist()) {
            fragmentList.add(new WristFragment());
        }
        // useNewSportPage picks between the two sport pages for the same slot.
        fragmentList.add(AppConfig.useNewSportPage() ? new NewSportFragment() : new SportFragment());
        fragmentList.add(new DiscoverFragment());

        // Extra tab type 0 adds nothing; 1 gives PluginFragment, 2 WebTabFragment, 3 and 4
        // WebPageFragment, and any other non-zero value PluginFragment.
        final int collectionButtonStyle = AppConfig.getExtraTabType();
        if (collectionButtonStyle != 0) {
            fragmentList.add(1 == collectionButtonStyle ? new PluginFragment() :
                    2 == collectionButtonStyle ? new WebTabFragment() :
                            3 == collectionButtonStyle ? new WebPageFragment() :
                                    4 == collectionButtonStyle ? new WebPageFragment() : new PluginFragment());
        }

        // The user's own page comes last, after any extra tab.
        fragmentList.add(new com.torravel.foreign.user.view.fragment.MineFragment());
        // Copies the list into the array that setupTabs and setTabFragments take.
        BaseFragment[] fragments = new BaseFragment[fragmentList.size()];
        for (int index = 0; index < fragmentList.size(); index++) {
            fragments[index] = fragmentList.get(index);
        }
        return fragments;
    }

    public boolean isWristConnected() {
        return wristConnected;
    }

    /**
     * Set by handleMessage cases 0 and 9 and by setWristConnected.
     */
    private boolean wristConnected = false;

    /**
     * Gives WristManager and the three band receivers the same handler and registers them with the
     * update-state receiver on the local manager.
     */
    private void registerWristReceivers() {
        WristManager.INSTANCE.setHandler(handler);
        bleStateReceiver = new BleStateReceiver(handler);
        IntentFilter bleIntentFilter = new IntentFilter();
        bleIntentFilter.addAction("action_ble_state");
        LocalBroadcastManager.getInstance(this).registerReceiver(bleStateReceiver, bleIntentFilter);

        wristStateReceiver = new WristStateReceiver(handler);
        IntentFilter wristStateFilter = new IntentFilter();
        wristStateFilter.addAction("action_wrist_state");
        LocalBroadcastManager.getInstance(this).registerReceiver(wristStateReceiver, wristStateFilter);

        decodeDataReceiver = new DecodeDataReceiver(handler);
        IntentFilter decodeIntentFilter = new IntentFilter();
        decodeIntentFilter.addAction("action_decode_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(decodeDataReceiver, decodeIntentFilter);

        IntentFilter dfuFilter = new IntentFilter();
        dfuFilter.addAction("action_wrist_dfu");
        LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver, dfuFilter);
    }

    /**
     * Reads the newest row of the SMS provider and forwards its sender and body to the band as
     * data 2006 when the key_intelligent_reminder switch is on.
     */
    private void readLatestSms() {
        LogUtils.d("MainActivity", "收到短信了！");
        ContentResolver cr = getContentResolver();
        Uri uri = Uri.parse("content://sms");
        Cursor cursor = null;
        String[] projection = new String[]{"_id", "type", "address", "body", "date"};
        try {
            // Sorting by date descending puts the newest message in the first row.
            cursor = cr.query(uri, projection, null, null, "date desc");
            if (cursor != null) {
                cursor.moveToFirst();
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));

                INotificationModel message = new INotificationModel(0, "", body, address);

                LogUtils.d("MainActivity", "收到短信--type:" + type + ";address:" + address + ";body" + body);

                message.setType(1);
                WristMsg msg = new WristMsg();
                msg.setContent(body);
                msg.setTitle(address);
                boolean hasOpenSmsService = SpHelper.getBoolean("key_intelligent_reminder", false);
                // A message without a sender is titled with the wrist_new_sms string.
                if (TextUtils.isEmpty(msg.getTitle())) {
                    msg.setTitle(getString(R.string.wrist_new_sms));
                }
                if (hasOpenSmsService) {
                    msg.setType(1);
                    WristServiceHelper.sendData(this, 2006, msg);
                }
            }
        } catch (Exception e) {
            // Any failure while querying or reading a row is printed and no message is sent.
            e.printStackTrace();
        } finally {
            // The cursor is closed whether or not reading succeeded.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lets other code set the flag that handleMessage cases 0 and 9 also write.
     */
    public void setWristConnected(boolean wristConnected) {
        this.wristConnected = wristConnected;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fitness sign-in helper sees the result before the base class handles it.
        FitnessAuthHelper.INSTANCE.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Teardown stops uploads, releases the user manager, closes the status dialog and turns
        // off band auto-connect and rebinding before removing receivers.
        super.onDestroy();
        UploadManager.INSTANCE.stop();

        UserManager.INSTANCE.release();
        if (serviceStatusDialog != null) {
            serviceStatusDialog.dismiss();
        }

        // The Bluetooth receiver is only registered for builds with a band, and its own catch
        // keeps an unregister failure from skipping the steps below.
        if (AppConfig.hasWrist()) {
            try {
                unregisterReceiver(fitbitSwitchReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Auto-connect and rebinding are switched off so WristManager does not try to reach the
        // band after the screen is gone.
        WristManager wristManager = WristManager.INSTANCE;
        wristManager.setAutoConnect(false);
        wristManager.setRebinding(false);
        FitnessAuthHelper.INSTANCE.release(this);
        wristController.destroy();

        // The remaining unregisters share one try, so an exception from an earlier one skips the
        // later ones and the band service stop.
        try {
            if (contentObserver != null) {
                getContentResolver().unregisterContentObserver(contentObserver);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionBackReceiver);
            // ThemeReceiver was registered twice, so it is removed from both the local manager and
            // the system.
            if (themeReceiver != null && localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(themeReceiver);
                unregisterReceiver(themeReceiver);
            }
            if (fitnessActionReceiver != null && localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(fitnessActionReceiver);
            }
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
            if (bleStateReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(bleStateReceiver);
            }
            if (wristStateReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(wristStateReceiver);
            }
            if (decodeDataReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(decodeDataReceiver);
            }
            if (dfuReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver);
            }
            // The band service is stopped last, after nothing is listening to it.
            WristServiceHelper.stopService(MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A clear request rebuilds the fragments and falls back to the current tab when no index
        // is given.
        final boolean needClearFragment = intent.getBooleanExtra("key_clear_fragment", false);
        if (needClearFragment) {
            setTabFragments(createFragments());
            int tabIndex = intent.getIntExtra("key_tab_index", mainTabHost.getCurTabIndex());
            mainTabHost.resetTabs();
            mainTabHost.setCurrentTab(tabIndex);
        } else {
            // Without a clear request the tab only changes for an index of 0 or more; the default
            // -1 leaves the current tab.
            int tabIndex = intent.getIntExtra("key_tab_index", -1);
            if (tabIndex >= 0) {
                mainTabHost.resetTabs();
                mainTabHost.setCurrentTab(tabIndex);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume; showVersionDialog decides whether anything is
        // shown.
        requestVersion();
        LogUtils.log("主页-----------------onResume");
        // The band service is checked only for builds with a band; the presenter refreshes below
        // run in every build.
        if (AppConfig.hasWrist()) {
            LogUtils.log("开启手环服务");
            wristController.checkWristService();
        }
        wristController.refreshData();
        wristController.refreshMessages();
        wristController.refreshDevices();
        wristController.syncScaleUsers();
        wristController.refreshProductDot();
        wristController.refreshMineDot();
        wristController.refreshGoals();
        wristController.refreshSettings();

        // Drink-water setup runs only for builds with that feature and a current user, and then
        // syncs the target and records for that user id.
        if (AppConfig.hasDrinkWater()) {
            UserModel currentUser = userModel.getCurrentUser();
            if (currentUser != null) {

                DrinkManager drinkManager = DrinkManager.INSTANCE;
                drinkManager.setup(MainActivity.this, currentUser.serverId);

                drinkManager.syncTarget(currentUser.serverId);
                drinkManager.syncRecords(currentUser.serverId);


                // The flag defaults to true, so the target is uploaded only when it was stored as
                // false for this user.
                boolean hasUploadTarget = SpHelper.getBoolean("key_has_upload_target_water_state", true, currentUser.serverId);

                if (!hasUploadTarget) {
                    WaterTargetUploader.INSTANCE.upload();
                }
            }
        }
        // Any temporary user is cleared once the main screen is back in front.
        UserManager.INSTANCE.setTempUser(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The fitness sign-in helper is released on every stop as well as in onDestroy.
        FitnessAuthHelper.INSTANCE.release(this);
    }

    /**
     * Both dot setters check mainTabHost first because presenter callbacks may come before or
     * without the tab host being set up.
     */
    @Override
    public void setMineRedDot(boolean show) {
        if (mainTabHost != null) {
            mainTabHost.setMineRedDot(show);
        }
    }

    /**
     * The flag passed in drives the product tab's red dot.
     */
    @Override
    public void setLoginEnabled(boolean isLog) {
        if (mainTabHost != null) {
            mainTabHost.setProductRedDot(isLog);
        }
    }

    /** The unread marker of the inbox (MainPresenterImpl's red dog) is the mine tab's dot. */
    @Override
    public void showRedDog(boolean show) {
        // The value is stored in the presenter first and then read back, so the dot shown is
        // whatever the presenter holds after the update.
        wristController.setMineDot(show);
        setMineRedDot(wristController.getMineDot());
    }

    /**
     * Loading, error and empty states of IMainView have no effect on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Resets the stored band connect state to 0 through WristStateHelper when the screen starts
     * with a band.
     */
    private void connectWrist(DeviceBinding wristDevice) {
        WristStateHelper.setConnectState(getContext(), 0);
    }

    /**
     *  获取版本的一些信息
     */
    private void requestVersion() {
        // A response with no appRevision is ignored, and errors are dropped.
        versionModel.getVersion().subscribe(new BaseSubscriber<VersionData>() {
            @Override
            public void onNext(VersionData versionData) {
                if (versionData != null && versionData.appRevision != null) {
                    showVersionDialog(versionData);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void showVersionDialog(VersionData data) {
        // appRevision itself is the preference key, so each revision is shown once; a forced
        // update is shown on every resume regardless.
        if (!SpHelper.getBoolean(data.appRevision, false) || data.forceUpdate) {

            if (versionDialog == null) {//为空时赋值
                versionDialog = new UpgradeDialog<>(this);
            }
            versionDialog.setData(data);
            versionDialog.setMessage(data.message);
            // The dialog cannot be dismissed with back, so the user has to pick a button.
            versionDialog.setCancelable(false);
            // A forced update gets only the upgrade button; otherwise cancel is offered too.
            if (data.forceUpdate) {
                versionDialog.setSingleButton(getString(R.string.version_upgrade_immediately));
            } else {
                versionDialog.setButtons(getString(R.string.cancel), getString(R.string.version_upgrade_immediately));
            }
            versionDialog.setListener(new UpgradeDialog.Listener<VersionData>() {
                @Override
                public void onUpgrade(VersionData versionData) {
                    // For a forced update the dialog stays open while the download starts, so the
                    // app cannot be used past it.
                    if (!versionData.forceUpdate) {
                        versionDialog.dismiss();
                    }
                    AppUpdater.startDownload(getContext());
                }

                @Override
                public void onCancel(VersionData versionData) {
                    versionDialog.dismiss();
                }
            });
            versionDialog.show();
            // Recorded after showing, so the next resume skips this revision unless it is forced.
            SpHelper.put(data.appRevision, Boolean.TRUE, 0L, 1);    //显示过
        }
    }
}
