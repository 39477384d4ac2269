/*
 * Shows the welcome screen with register and login buttons, whose layout depends on whether the
 * app is in offline mode. In online mode it also asks the server for a service status on entry,
 * unless the activity was opened after a logout, and shows a single reusable message dialog when
 * that status is non-zero. Clicks go to login, to one of two registration paths, or straight into
 * the main screen when an offline user already exists. The buttons are bound and wired by the
 * companion binding class.
 */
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
import com.torravel.foreign.base.mode.AppMode;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.dravanex.runcobo.R;

import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.module.lib.data.repository.VersionRepository;
import app.scale.health.core.user.constant.AppConstants;
import com.gyf.immersionbar.ImmersionBar;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.user.model.UserManager;
import lib.app.common.widget.drawable.DrawableFactory;

/**
 * 首页介绍
 */

public class WelcomeActivity extends BaseActivity {
    /**
     * Intent extra key; a true value marks an entry after logout and suppresses the service-status
     * check in initViews.
     */
    public static final String LOGOUT_ACTION = "logout_action";//退出登录跳转
    @BindView(R.id.registerBtn)
    Button registerBtn;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * Created on the first non-zero status and reused after that; dismissed in onDestroy.
     */
    private Dialog serviceStatusDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    /**
     * The first-run screens come before any sign-in.
     */
    @Override
    public boolean getNeedLogin() {
        return false;
    }

    /**
     * boo is stored under LOGOUT_ACTION; passing false behaves the same as newIntent, since the
     * extra defaults to false.
     */
    public static Intent newLogoutIntent(Context context, boolean boo) {
        return new Intent(context, WelcomeActivity.class).putExtra(LOGOUT_ACTION, boo);
    }


    private void startMainActivity() {
        Intent intent = MainActivity.createLoginIntent(this, true);
        // NEW_TASK with CLEAR_TASK removes this activity and everything beneath it, so Back from
        // the main screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected void initViews() {
        // After the server ended the session (40302), its message is shown here.
        String otherLoginMessage = getIntent().getStringExtra(AppConstants.OTHER_LOGIN_MESSAGE_KEY);
        // A null or empty message skips the dialog; when it is shown, no reference to it is kept.
        if (otherLoginMessage != null && !otherLoginMessage.isEmpty()) {
            new MessageDialog.Builder().setMessage(otherLoginMessage).context(this)
                    .buttonTexts(getString(R.string.sure)).build().show();
        }
        // Offline mode hides login and relabels the register button, so only one action is
        // offered.
        if (AppMode.isOfflineMode()) {
            registerBtn.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.GONE);
            registerBtn.setText(getResources().getString(R.string.background_star_use));
        } else {
            registerBtn.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.VISIBLE);
            // The login text takes the theme color only in online mode; initThemeColor sets just
            // its white background.
            loginBtn.setTextColor(getThemeColor());
            registerBtn.setText(getString(R.string.LoginAndRegister_jionYolanda));
            // The server call is made only online, and only when the intent lacks a true
            // LOGOUT_ACTION.
            if (!getIntent().getBooleanExtra(LOGOUT_ACTION, false)) {
                new VersionRepository().getServiceStatus().subscribe(new BaseSubscriber<ServiceStatusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the screen stays usable without the status.
                        LogUtils.e("WelcomeActivity", "e:" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ServiceStatusBean bean) {
                        // A status of 0 shows nothing; any other value shows the bean's message.
                        if (bean.getStatus() != 0) {
                            if (serviceStatusDialog == null) {
                                serviceStatusDialog = new MessageDialog.Builder()
                                        .setMessage(bean.getMessage())
                                        .context(WelcomeActivity.this)
                                        .buttonTexts(getString(R.string.sure)).build();
                            }
                            // The response may arrive after the activity has begun closing, and
                            // showing a dialog on a finishing or destroyed activity's window can
                            // crash, so the dialog is skipped then.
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
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    @OnClick(R.id.loginBtn)
    public void onClickLogin() {
        // A missing key yields the empty default, which leads to the phone-login path.
        String versionCode = SpHelper.getString("key_version_code", "", 0L);
        // Only a stored value equal to CURRENT_VERSION, ignoring case, opens the standard login
        // screen; an empty or different stored value opens the phone variant.
        if (!versionCode.isEmpty() &&
                versionCode.equalsIgnoreCase(AppConstants.CURRENT_VERSION)) {
            startActivity(LoginActivity.newIntent(this));
        } else {
            startActivity(LoginActivity.newPhoneIntent(this));
        }
    }

    @OnClick(R.id.registerBtn)
    public void onClickRegister() {
        // In offline mode, with no current user RegisterActivity is started with arguments false
        // and 1; with a user, the main screen opens in a fresh task.
        if (AppMode.isOfflineMode()) {
            if (UserManager.INSTANCE.getCurrentUser() == null) {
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
        // Dismisses a still-open status dialog so it does not outlive the activity's window.
        if (serviceStatusDialog != null) {
            serviceStatusDialog.dismiss();
        }
    }

    @Override
    public void initThemeColor() {
        // The register button gets a theme-colored fill with white text, and the login button a
        // white fill.
        registerBtn.setBackground(DrawableFactory.createButtonBackground(getThemeColor()));
        registerBtn.setTextColor(Color.WHITE);

        loginBtn.setBackground(DrawableFactory.createButtonBackground(Color.WHITE));
    }


}
