package com.torravel.foreign.user.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.dialog.message.MessageDialogBuilder;
import com.dravanex.runcobo.R;

import core.common.app.api.service.ServiceStatusApi;
import core.common.app.data.config.constants.AppConstants;
import core.common.app.data.user.manager.UserManager;
import core.common.app.data.util.log.LogUtil;
import core.common.app.data.util.prefs.SpHelper;
import core.common.app.data.util.text.StringUtil;
import core.common.app.ui.drawable.DrawableUtil;
import core.common.base.ui.activity.themed.BaseActivity;
import core.widget.system.bar.status.StatusBar;

/**
 * 首页介绍
 */

public class WelcomeActivity extends BaseActivity {
    /**
     * Intent extra; true means the screen was opened after logout, which skips the service status
     * check.
     */
    public static final String LOGOUT_ACTION = "logout_action";//退出登录跳转
    private UserManager userManager = new UserManager();
    @BindView(R.id.registerBtn)
    Button registerBtn;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    private Dialog serviceStatusDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    public static Intent newLogoutIntent(Context context, boolean boo) {
        return new Intent(context, WelcomeActivity.class).putExtra(LOGOUT_ACTION, boo);
    }


    private void startMainActivity() {
        // FLAG_ACTIVITY_CLEAR_TASK removes this screen from the back stack, so Back from
        // MainActivity leaves the app.
        Intent intent = MainActivity.createLoginIntent(this, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected void initViews() {
        // In tourist mode only one button shows, and it starts use directly rather than offering
        // login.
        if (AppConfig.isTouristMode()) {
            registerBtn.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.GONE);
            registerBtn.setText(getResources().getString(R.string.background_star_use));
        } else {
            registerBtn.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.VISIBLE);
            loginBtn.setTextColor(getThemeColor());
            registerBtn.setText(StringUtil.getString(this, R.string.LoginAndRegister_jionYolanda));
            // The status check runs only on a normal launch, never when returning from logout.
            if (!getIntent().getBooleanExtra(LOGOUT_ACTION, false)) {
                new ServiceStatusApi().getServiceStatus().subscribe(new BaseSubscriber<ServiceStatusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the welcome screen stays usable without the
                        // status result.
                        LogUtil.e("WelcomeActivity", "e:" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ServiceStatusBean bean) {
                        // A status of zero shows nothing; any other value shows the server's
                        // message.
                        if (bean.getStatus() != 0) {
                            // The dialog is built once and reused if onNext fires again.
                            if (serviceStatusDialog == null) {
                                serviceStatusDialog = new MessageDialogBuilder()
                                        .setMessage(bean.getMessage())
                                        .setListener(WelcomeActivity.this)
                                        .setPositiveText("确定")
                                        .create();
                            }
                            // The result can arrive after the activity is closing; showing a
                            // dialog on a finished window throws.
                            if (!isFinishing() && !isDestroyed()) {
                                serviceStatusDialog.show();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    @OnClick(R.id.loginBtn)
    public void onClickLogin() {
        // A missing or empty stored value, or one that differs from CURRENT_VERSION, opens the
        // phone login instead.
        String versionCode = SpHelper.prefs.getValue("key_version_code", "", 0L);
        if (!versionCode.isEmpty() &&
                versionCode.equalsIgnoreCase(AppConstants.CURRENT_VERSION)) {
            startActivity(LoginActivity.newIntent(this));
        } else {
            startActivity(LoginActivity.newPhoneIntent(this));
        }
    }

    @OnClick(R.id.registerBtn)
    public void onClickRegister() {
        if (AppConfig.isTouristMode()) {
            // A tourist with no saved user goes through RegisterActivity first; one with a user
            // goes straight to the main screen.
            if (userManager.getUser() == null) {
                startActivity(RegisterActivity.createAgreeIntent(this, false, 1));
            } else {
                startMainActivity();
            }
        } else {
            startActivity(new Intent(this, UserRegisterActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity.
        if (serviceStatusDialog != null) {
            serviceStatusDialog.dismiss();
        }
    }

    @Override
    protected void applyTheme() {
        registerBtn.setBackground(DrawableUtil.createDrawable(getThemeColor()));
        registerBtn.setTextColor(Color.WHITE);

        // The login button's text color is set only in initViews, and only outside tourist mode.
        loginBtn.setBackground(DrawableUtil.createDrawable(Color.WHITE));
    }


}
