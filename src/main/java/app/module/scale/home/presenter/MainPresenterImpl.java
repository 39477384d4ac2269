/*
 * Coordinates the home screen's background work and its unread-message marker. initData registers
 * local broadcast receivers, caches a region measure method, syncs user lists and account data,
 * and starts config sync. The remaining public methods are called separately by the view: they
 * check messages and updates, show notices, refresh devices, and sync scale users and encryption
 * keys. Many of these methods first check for a logged-in user through the shared SessionDao.
 * Message flags reach the view as a local broadcast, which RedDogReceiver turns back into a
 * showRedDog call. Call attachView before initData, and call destroy to unregister both receivers.
 */
package app.module.scale.home.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.base.presenter.InitPresenter;
import com.torravel.foreign.base.presenter.Lifecycle;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.base.ui.contract.BaseView;
import com.torravel.foreign.measure.bean.OnScaleUserBean;
import com.torravel.foreign.measure.bean.UploadScaleUserBean;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.module.scale.account.sync.AccountSyncHelper;
import app.domain.data.user.secret.ScaleSecretInfo;
import app.module.scale.data.db.WspUserModel;
import app.domain.data.user.secret.repository.ScaleSecretInfoRepository;
import app.module.scale.data.db.dao.SessionDao;
import app.module.scale.data.db.dao.WspUserDao;
import app.module.scale.data.notice.NoticeModel;
import app.mobile.client.core.data.repository.NoticeRepository;
import app.core.common.base.util.log.LogUtils;
import app.module.scale.data.util.region.RegionUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.module.scale.home.area.AreaRepository;
import app.module.scale.home.area.AreaResult;
import app.module.scale.home.view.main.MainView;
import app.scale.module.wsp.repository.ScaleUserRepository;
import app.module.scale.net.api.ScaleUserSyncHandler;
import app.module.scale.net.config.ConfigSyncManager;
import app.health.core.domain.data.repository.DeviceRepository;
import app.module.scale.ui.dialog.NoticeDialogHelper;
import app.scale.data.core.user.repository.UserRepository;
import app.module.scale.user.update.UpdateChecker;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Most work is fire-and-forget: each Observable is subscribed with a BaseSubscriber and its result
 * is not returned to the caller.
 */
public class MainPresenterImpl implements Lifecycle, BasePresenter<MainView>, InitPresenter {
    private static final String TAG = "MainPresenterImpl";
    /**
     * Set only by attachView; initData returns early while it is null, and most other methods
     * dereference it without a check.
     */
    private MainView mainView;
    /**
     * Created and registered in initData; destroy unregisters it only when it is non-null.
     */
    private RedDogReceiver redDogReceiver;
    /**
     * Taken from the application rather than created here, so this presenter only registers and
     * unregisters it.
     */
    private BroadcastReceiver logoutReceiver;
    /**
     * Assigned in initData; destroy relies on it being set whenever either receiver field is
     * non-null.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Shared login check used to gate most sync methods.
     */
    private SessionDao userState = new SessionDao();
    private NoticeRepository noticeHelper = new NoticeRepository();
    private DeviceRepository deviceRepo = new DeviceRepository();
    private UserRepository userRepo = new UserRepository();

    /* Tells listeners whether the unread marker is shown and which inbox tab opens first. */
    private void sendRedDogBroadcast(Boolean isShow, int fromListIndex) {
        Intent intent = new Intent("action_red_dog");
        intent.putExtra("key_red_dog_flag", isShow);
        // The default inbox tab is stored statically before the broadcast goes out, so it is
        // already in place when the inbox screen opens.
        NewSystemMessageActivity.Companion.setInboxDefaultIndex(fromListIndex);
        LocalBroadcastManager.getInstance(this.mainView.getContext()).sendBroadcast(intent);
    }

    /**
     * Reads the current user's locally stored devices and calls updateDevice(device, true) for
     * each non-null entry, subscribing to each one separately. A null current user or an empty
     * list does nothing.
     */
    private void refreshDevices() {
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            List<TorraVelDeviceModel> deviceList = this.deviceRepo.getLocalDevices(user.serverId);
            if (deviceList.size() == 0) {
                return;
            }
            for (TorraVelDeviceModel deviceModelFromServer : deviceList) {
                if (deviceModelFromServer != null) {
                    this.deviceRepo.updateDevice(deviceModelFromServer, true).subscribe(new BaseSubscriber<>());
                }
            }
        }
    }

    /**
     * Raw types come from the flatMap in initData. When the local user list is empty, the users
     * are synced from the repository. Otherwise an empty JsonObject is emitted so the chain still
     * produces one value and completes.
     */
    private Observable uploadIfNeeded(List userModels) throws Exception {
        if (userModels.isEmpty()) {
            return this.userRepo.syncUsers();
        }
        return Observable.just(new JsonObject());
    }

    /**
     * If initData returned early, both receiver fields are still null, so the null
     * broadcastManager is never touched.
     */
    @Override
    public void destroy() {
        BroadcastReceiver logoutReceiver = this.logoutReceiver;
        if (logoutReceiver != null) {
            this.broadcastManager.unregisterReceiver(logoutReceiver);
        }
        RedDogReceiver redDogReceiver = this.redDogReceiver;
        if (redDogReceiver != null) {
            this.broadcastManager.unregisterReceiver(redDogReceiver);
        }
    }

    /**
     * Does nothing when no view is attached. Otherwise it registers receivers and then starts
     * independent background jobs that do not wait for one another.
     */
    @Override
    public void initData() {
        BaseView view = this.mainView;
        if (view == null) {
            return;
        }

        // The manager is stored so destroy can unregister with the same instance.
        this.broadcastManager = LocalBroadcastManager.getInstance(view.getContext());
        this.redDogReceiver = new RedDogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_red_dog");
        // Listens for the same action that sendRedDogBroadcast sends, which closes the loop back
        // to the view.
        this.broadcastManager.registerReceiver(this.redDogReceiver, intentFilter);
        // The application's logout receiver is stored in the field so destroy can unregister it.
        BroadcastReceiver receiver = this.logoutReceiver = ((BaseApplication) this.mainView.getContext().getApplicationContext())
                .getLogoutReceiver();
        this.broadcastManager.registerReceiver(receiver, new IntentFilter("kit_new_action_user_logout"));

        // With no logged-in user, a tourist-entry flag is written to preferences.
        if (!this.userState.hasLoggedInUser()) {
            SpHelper.put("key_is_tourist_enter", Boolean.TRUE, 0L, 1);
        }

        // The measure method is saved only when the region result carries one, so an earlier
        // stored value survives a result without it.
        AreaRepository.INSTANCE.fetchArea(RegionUtils.getRegionCode())
                .subscribe(new BaseSubscriber<AreaResult>() {
            @Override
            public void onNext(AreaResult areaResult) {
                super.onNext(areaResult);
                if (areaResult.hasMeasureMethod()) {
                    SpHelper.put("measure_method", areaResult.getMeasureMethod(), 0L, 0);
                }
            }
        });

        boolean isMds = AppConfig.isMdsMode();
        // The local user list, filtered by MDS mode, decides whether a server user sync runs (see
        // uploadIfNeeded).
        this.userRepo.getUsers(isMds).flatMap(list -> uploadIfNeeded(list))
                .subscribe(new BaseSubscriber<>());

        syncAccountData();
        ConfigSyncManager.INSTANCE.start();
    }

    /**
     * Does nothing when messaging is disabled in AppConfig. In MDS mode with no logged-in user,
     * the marker is cleared without a request. Otherwise the server flags choose the marker state
     * and the default inbox tab.
     */
    public void checkNewMessages() {
        if (AppConfig.isMessageEnabled()) {
            if (AppConfig.isMdsMode() && !this.userState.hasLoggedInUser()) {
                sendRedDogBroadcast(Boolean.FALSE, 0);
            } else {
                this.userRepo.getMessageFlags().subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject result) {
                        super.onNext(result);
                        if (result == null) {
                            return;
                        }
                        // A notice takes priority over a message. For example, new_notice_flag 0
                        // and new_message_flag 1 gives (TRUE, 1), and both flags set to 1 gives
                        // (TRUE, 0).
                        if (result.get("new_notice_flag").getAsInt() == 1) {
                            MainPresenterImpl.this.sendRedDogBroadcast(Boolean.TRUE, 0);
                        } else if (result.get("new_message_flag").getAsInt() == 1) {
                            MainPresenterImpl.this.sendRedDogBroadcast(Boolean.TRUE, 1);
                        } else {
                            MainPresenterImpl.this.sendRedDogBroadcast(Boolean.FALSE, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the latest notice only when its content is non-empty. The view is cast to Activity, so
     * the attached MainView must be an Activity here.
     */
    public void showNoticeDialog() {
        NoticeModel helper = this.noticeHelper.getLatestNotice();
        if (helper != null) {
            String content = helper.getContent();
            if (!TextUtils.isEmpty(content)) {
                NoticeDialogHelper.show((Activity) this.mainView, content, false);
            }
        }
    }

    /**
     * Same content check as showNoticeDialog, but shows only a reminder using the view's context
     * rather than the notice text.
     */
    public void showNoticeEntry() {
        NoticeModel helper = this.noticeHelper.getLatestNotice();
        if (helper != null) {
            String content = helper.getContent();
            if (!TextUtils.isEmpty(content)) {
                NoticeDialogHelper.showReminder(this.mainView.getContext());
            }
        }
    }

    /**
     * Uses the master user rather than the current user. Nothing runs when account sync is
     * disabled or there is no master user.
     */
    public void syncAccountData() {
        UserModel user = UserManager.INSTANCE.getMasterUser();
        if (!AppConfig.isAccountSyncEnabled() || user == null) {
            return;
        }
        AccountSyncHelper helper = AccountSyncHelper.INSTANCE;
        helper.syncUserData(user.serverId, this.mainView.getContext());
        helper.syncUserSettings(user.serverId, this.mainView.getContext());
    }

    /**
     * Uploads local scale users whose method changed, then marks each one as method-synced after a
     * true server result.
     */
    public void uploadModifiedScaleUsers() {
        if (!this.userState.hasLoggedInUser()) {
            return;
        }

        List<WspUserModel> list = WspUserDao.INSTANCE.findMethodModified();
        if (list.isEmpty()) {
            return;
        }

        final Gson gson = new Gson();
        final ArrayList<UploadScaleUserBean> arrayList = new ArrayList<>();
        for (WspUserModel wspUserModel : list) {
            Log.e(TAG, "需要修改的用户列表： " + wspUserModel.getUserId() + "," + wspUserModel.getMethod());
            // Rows with an index of zero or less are skipped and keep their modified state, so
            // they are picked up again on every later call.
            if (wspUserModel.getIndex().intValue() > 0) {
                UploadScaleUserBean uploadScaleUserBean = new UploadScaleUserBean();
                uploadScaleUserBean.setKey(wspUserModel.getKey());
                uploadScaleUserBean.setIndex(wspUserModel.getIndex());
                uploadScaleUserBean.setUser_id(wspUserModel.getUserId());
                uploadScaleUserBean.setMac(wspUserModel.getMac());
                uploadScaleUserBean.setMethod(wspUserModel.getMethod());
                arrayList.add(uploadScaleUserBean);
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        // The JSON is an array of UploadScaleUserBean objects with key, index, user_id, mac and
        // method.
        final String jsonStr = gson.toJson(arrayList);
        LogUtils.log(TAG, "上传wsp秤修改用户: " + jsonStr);
        ScaleUserRepository.INSTANCE.updateWspScaleUser(jsonStr).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log(TAG, "上传wsp秤修改算法信息失败：" + throwable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Each uploaded entry is looked up again by user id and MAC, so a row deleted in
                // the meantime is skipped. A false result changes nothing and leaves every row for
                // a retry.
                if (aBoolean) {
                    for (UploadScaleUserBean uploadData : arrayList) {
                        WspUserDao userDao = WspUserDao.INSTANCE;
                        WspUserModel userModel = userDao.find(uploadData.getUser_id(), uploadData.getMac());
                        if (userModel != null) {
                            userModel.setMethodSynced(true);
                            userDao.save(userModel);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void attachView(MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Asks the server which on-scale users to delete for the WSP scales among the devices, then
     * hands the result to ScaleUserSyncHandler.
     */
    public void syncNeedDeleteScaleUser() {
        if (!this.userState.hasLoggedInUser()) {
            return;
        }
        this.deviceRepo.getDevices(true)
                .flatMap(new Function<List<TorraVelDeviceModel>, Observable<ArrayList<OnScaleUserBean>>>() {
            @Override
            public Observable<ArrayList<OnScaleUserBean>> apply(List<TorraVelDeviceModel> deviceList) throws Exception {
                // Builds a comma-separated MAC list from WSP devices only. For example, WSP "m1",
                // non-WSP "x" and WSP "m2" give "m1,m2".
                StringBuilder macStringBuild = new StringBuilder();
                if (deviceList != null && !deviceList.isEmpty()) {
                    int size = deviceList.size();
                    for (int i = 0; i < size; i++) {
                        TorraVelDeviceModel model = deviceList.get(i);
                        if (model.isWspScale()) {
                            if (macStringBuild.length() > 0) {
                                macStringBuild.append(",");
                            }
                            macStringBuild.append(model.mac);
                        }
                    }
                }

                // With no WSP MACs, an empty list is emitted instead of calling the server, so
                // onNext still runs and the handler receives an empty list.
                if (TextUtils.isEmpty(macStringBuild.toString())) {
                    return Observable.just(new ArrayList<>());
                }
                return ScaleUserRepository.INSTANCE.fetchNeedDeleteUsers(macStringBuild.toString());
            }
        }).subscribe(new BaseSubscriber<ArrayList<OnScaleUserBean>>(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log(TAG, "syncNeedDeleteScaleUser onError：" + e);
            }

            @Override
            public void onNext(ArrayList<OnScaleUserBean> value) {
                LogUtils.log(TAG, "syncNeedDeleteScaleUser onNext：" + value);
                ScaleUserSyncHandler.INSTANCE.handleDeletedScaleUsers(value);
            }
        });
    }

    /**
     * Runs in one of two modes. If any local scale users are unsynced, they are uploaded.
     * Otherwise the server list is fetched and replaces the local table.
     */
    public void syncScaleUsers() {
        if (!this.userState.hasLoggedInUser()) {
            return;
        }

        List<WspUserModel> list = WspUserDao.INSTANCE.findUnsynced();
        if (!list.isEmpty()) {
            final Gson gson = new Gson();
            final ArrayList<UploadScaleUserBean> arrayList = new ArrayList<>();
            for (WspUserModel wspUserModel : list) {
                // As in uploadModifiedScaleUsers, rows with an index of zero or less are not
                // uploaded.
                if (wspUserModel.getIndex().intValue() > 0) {
                    UploadScaleUserBean uploadScaleUserBean = new UploadScaleUserBean();
                    uploadScaleUserBean.setKey(wspUserModel.getKey());
                    uploadScaleUserBean.setIndex(wspUserModel.getIndex());
                    uploadScaleUserBean.setUser_id(wspUserModel.getUserId());
                    uploadScaleUserBean.setMac(wspUserModel.getMac());
                    uploadScaleUserBean.setMethod(wspUserModel.getMethod());
                    arrayList.add(uploadScaleUserBean);
                }
            }
            // When every unsynced row was filtered out, the method returns without fetching from
            // the server, because the fetch runs only when the unsynced list is empty.
            if (arrayList.isEmpty()) {
                return;
            }
            final String jsonStr = gson.toJson(arrayList);
            LogUtils.log(TAG, "上传wsp秤用户: " + jsonStr);
            ScaleUserRepository.INSTANCE.createWspScaleUser(jsonStr).subscribe(new BaseSubscriber<Boolean>() {
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    LogUtils.log(TAG, "上传wsp秤用户失败：" + throwable);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // A true result marks each matching row as uploaded. A false result or an
                    // error leaves the rows unsynced for the next call.
                    if (aBoolean) {
                        for (UploadScaleUserBean uploadData : arrayList) {
                            WspUserDao userDao = WspUserDao.INSTANCE;
                            WspUserModel userModel = userDao.find(uploadData.getUser_id(), uploadData.getMac());
                            if (userModel != null) {
                                userModel.setUploaded(true);
                                userDao.save(userModel);
                            }
                        }
                    }
                }
            });
        } else {
            ScaleUserRepository.INSTANCE.fetchScaleUsers().subscribe(new BaseSubscriber<ArrayList<OnScaleUserBean>>() {
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    LogUtils.log(TAG, "向服务器获取wsp秤端用户列表失败：" + throwable.toString());
                }

                @Override
                public void onNext(ArrayList<OnScaleUserBean> value) {
                    Log.e(TAG, "向服务器获取wsp秤端用户列表： " + value.toString());
                    // Clears the table first so the local rows mirror the server list exactly,
                    // including removals. Rebuilt rows are flagged both uploaded and
                    // method-synced, so neither upload path sends them back.
                    WspUserDao.INSTANCE.deleteAll();
                    for (OnScaleUserBean bean : value) {
                        WspUserModel userModel = new WspUserModel();
                        userModel.setMac(bean.getMac());
                        userModel.setUserId(bean.getUserId());
                        userModel.setUploaded(true);
                        userModel.setMethodSynced(true);
                        userModel.setIndex(bean.getIndex());
                        userModel.setKey(bean.getKey());
                        userModel.setScaleUserId(bean.getScaleUserId());
                        userModel.setMethod(bean.getMethod());
                        WspUserDao.INSTANCE.save(userModel);
                    }
                }
            });
        }
    }

    /**
     * Outside MDS mode, devices refresh regardless of login. In MDS mode, they refresh only when a
     * user is logged in.
     */
    public void updateDevices() {
        if (!AppConfig.isMdsMode()) {
            refreshDevices();
        } else if (this.userState.hasLoggedInUser()) {
            refreshDevices();
        }
    }

    /**
     * The check runs only when enabled in AppConfig.
     */
    public void checkAppUpdate() {
        if (AppConfig.isUpdateCheckEnabled()) {
            UpdateChecker.INSTANCE.checkUpdate();
        }
    }

    /**
     * Uploads the current user's locally stored scale secret keys, looked up by the user's
     * serverId as a string. Nothing runs when nobody is logged in, when there is no current user,
     * or when there are no stored keys.
     */
    public void uploadEncryptionKey() {
        if (!this.userState.hasLoggedInUser()) {
            return;
        }

        UserManager userManager = UserManager.INSTANCE;
        if (userManager.getCurrentUser() == null) {
            return;
        }
        long currentServerId = userManager.getCurrentUser().serverId;
        final List<ScaleSecretInfo> localList = ScaleSecretInfoRepository.INSTANCE.queryInfos(String.valueOf(currentServerId));
        if (localList.isEmpty()) {
            return;
        }

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (ScaleSecretInfo keyModel : localList) {
            // Each entry becomes one JSON object with the fields mac and secret_key, so two stored
            // keys give a two-element array.
            HashMap<String, String> keyMap = new HashMap<>();
            keyMap.put("mac", keyModel.getMac());
            keyMap.put("secret_key", keyModel.getSecretKey());
            list.add(keyMap);
        }
        final String jsonStr = new Gson().toJson(list);
        // Only the count is logged, not the key values.
        LogUtils.d(TAG, "uploadEncryptionKey: " + list.size());
        ScaleUserRepository.INSTANCE.updateSecretKey(jsonStr).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log(TAG, "uploadEncryptionKeyError: " + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Local keys are deleted only on a true result; false or an error keeps them for
                // the next call.
                if (aBoolean) {
                    // The same list that was uploaded is passed for deletion, so keys added during
                    // the request are not removed.
                    ScaleSecretInfoRepository.INSTANCE.deleteInfos(localList);
                }
            }
        });
    }

    /**
     * Empty lifecycle hook; pause and resume do no work in this presenter.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Inner rather than static so it can reach the presenter's mainView. A missing flag is read as
     * false, which hides the marker.
     */
    public class RedDogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean value = intent.getBooleanExtra("key_red_dog_flag", false);
            MainPresenterImpl.this.mainView.showRedDog(value);
        }
    }
}
