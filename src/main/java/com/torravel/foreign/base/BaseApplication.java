package com.torravel.foreign.base;

import app.scale.sdk.ble.common.log.BleDebug;
import android.content.BroadcastReceiver;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.library.base.domain.util.sp.SpHelper;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;
import app.scale.health.core.user.constant.AppConstants;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import android.app.Application;
import android.content.Context;

import com.dravanex.plus.qnlogutils.QNLogger;
import com.torravel.foreign.base.mode.AppMode;
import com.torravel.foreign.system.view.widget.DeviceLocker;

import app.core.common.base.util.language.LanguageUtils;
import app.core.data.common.base.db.DaoManager;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.util.cache.DataCache;
import app.core.common.settings.config.ThemeColorHelper;
import shared.base.common.core.ActivityTracker;
import shared.base.common.core.listener.AppStatusListener;
import app.core.base.measure.adjust.ScaleResistanceAdjuster;
import scale.sdk.ble.config.MeasureProcessorHolder;

/**
 * The app: holds the application context, the chosen theme colour and the device lock, and
 * starts the activity tracking everything else relies on.
 */
public class BaseApplication extends Application implements AppComponent {

    public static Context appContext;
    private static BaseApplication instance;

    private int themeColor;
    private DeviceLocker deviceLocker;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The settings are read through appContext before onCreate, to pick the language.
        appContext = base;
        super.attachBaseContext(LanguageUtils.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        ApiClient.init(this, new DataCache());
        DaoManager.init(this);
        MeasureProcessorHolder.getInstance().setProcessor(new ScaleResistanceAdjuster());
        QNLogger.getInstance().init(this);
        BleDebug.setBleLogger(BleLogUploader.INSTANCE);
        deviceLocker = new DeviceLocker(this);
        ActivityTracker.getInstance().init(this, new AppStatusListener() {
            @Override
            public void onForeground() {
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("action_back_to_front"));
            }

            @Override
            public void onBackground() {
                deviceLocker.arm();
            }

            @Override
            public void onAllActivitiesDestroyed() {
                deviceLocker.arm();
            }
        });
        refreshThemeColor();
    }

    /** Reads the theme colour chosen in the settings again. */
    public void refreshThemeColor() {
        themeColor = getResources().getColor(ThemeColorHelper.INSTANCE.getThemeColorRes(this));
    }

    @Override
    public int getThemeColor() {
        return themeColor;
    }

    /** What the screens and dialogs take from the application: its theme colour. */
    public AppComponent getAppComponent() {
        return this;
    }

    /** The theme colour at half strength, for the secondary side of a themed control. */
    public int getNegativeThemeColor() {
        return ThemeColorHelper.INSTANCE.withAlpha(themeColor, 0x80);
    }

    /** AppMode.MODE_ONLINE or AppMode.MODE_OFFLINE. */
    public int getAppMode() {
        return AppMode.current();
    }

    public DeviceLocker getDeviceLocker() {
        return deviceLocker;
    }

    /** The id the backend knows this app by: its package name. */
    public String getAppId() {
        return getPackageName();
    }

    /**
     * Ends the session on a logout broadcast: the stored session and cached user are dropped and
     * the app starts again from the launch screen, or, when the server ended the session, from the
     * welcome screen with the server's message.
     */
    public BroadcastReceiver createLogoutReceiver() {
        return getLogoutReceiver();
    }

    public BroadcastReceiver getLogoutReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SpHelper.put(User.KEY_TOKEN, null);
                UserManager.INSTANCE.release();
                // A session the server no longer knows (40302) ends on the welcome screen, which
                // shows the server's message.
                if (intent.getBooleanExtra(AppConstants.OTHER_LOGIN_KEY, false)) {
                    startActivity(WelcomeActivity.newLogoutIntent(context, true)
                            .putExtra(AppConstants.OTHER_LOGIN_MESSAGE_KEY, intent.getStringExtra(AppConstants.OTHER_LOGIN_MESSAGE_KEY))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    return;
                }
                startActivity(new Intent(context, LauncherActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        };
    }
}
