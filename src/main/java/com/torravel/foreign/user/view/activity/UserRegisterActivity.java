/*
 * Drives a sign-up screen where a user registers with an email, a password and an optional phone
 * number, or signs in through Facebook or Google. initViews reads AppConfig switches to choose
 * between two privacy-consent controls and to show or hide the phone, push-option, tourist-mode
 * and social-login views, and it wires both social helpers to ThirdLoginPresenter. A social
 * sign-in goes from the helper callback to checkThirdPartyAccount, then back through
 * onThirdPartyAccountResult to either loginWithThirdParty or an account-merge screen, and ends in
 * navigateAfterLogin. The email form is validated in onClickNext before RegisterPresenter.register
 * is called, and activity results route back to the Google helper, the country picker or the
 * Facebook callback manager.
 */
package com.torravel.foreign.user.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.system.view.activity.PickCountryActivity;
import com.torravel.foreign.user.model.UserModelState;
import com.dravanex.runcobo.R;

import com.torravel.foreign.base.view.activity.BaseActivity;
import app.core.main.common.config.app.BuildInfo;
import core.common.module.data.repository.user.MeasureSyncManager;
import app.scale.data.core.user.repository.UserRepository;
import app.library.base.domain.util.sp.SpHelper;
import core.common.module.data.util.text.StringHelper;
import core.common.module.login.google.GoogleSignInCallback;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.RegisterPresenter;
import core.common.module.login.social.FacebookLoginHelper;
import core.common.module.login.social.GoogleSignInCallbacks;
import core.common.module.login.social.GoogleSignInHelper;
import core.common.module.login.social.ThirdLoginPresenter;
import core.common.module.login.ui.contract.RegisterView;
import core.common.module.login.view.third.ThirdLoginView;
import app.common.ui.support.util.DensityUtils;
import app.common.ui.util.drawable.DrawableUtils;
import common.support.core.widget.toast.ToastUtils;

import lib.annotation.nullness.MaybeNull;
import lib.annotation.nullness.NeverNull;

import support.broadcast.local.LocalBroadcaster;

/**
 * Serves as the view for two presenters: ThirdLoginPresenter calls back through the ThirdLoginView
 * methods, and RegisterPresenter, attached in initViews, through the RegisterView methods.
 */
public class UserRegisterActivity extends BaseActivity implements ThirdLoginView, RegisterView {

    /**
     * Request code for PickCountryActivity; onActivityResult matches it to read the chosen
     * country's area code.
     */
    private static final int REQUEST_COUNTRY = 111;
    @BindView(R.id.loginTv)
    TextView loginTv;
    @BindView(R.id.feedBack)
    TextView feedBack;
    @BindView(R.id.check_PrivacyPolicy)
    CheckBox checkPrivacyPolicy;
    @BindView(R.id.emailEt)
    EditTextWithClear emailEt;
    @BindView(R.id.passwordEt)
    EditTextWithClear passwordEt;
    @BindView(R.id.surePwdEt)
    EditTextWithClear surePwdEt;
    @BindView(R.id.phoneNumberEt)
    EditTextWithClear phoneNumberEt;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.facebookIv)
    ImageView facebookIv;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.terms_of_user)
    TextView termsOfUser;
    @BindView(R.id.PhoneNumberLayout)
    RelativeLayout phoneNumberLayout;
    @BindView(R.id.phoneNumberHintLayout)
    LinearLayout phoneNumberHintLayout;
    @BindView(R.id.loginTvLayout)
    LinearLayout loginTvLayout;
    @BindView(R.id.defaultAreaCodeTv)
    TextView defaultAreaCodeTv;
    @BindView(R.id.privacy_policy_layout)
    LinearLayout privacyPolicyLayout;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.PrivacyPolicy_Lly)
    LinearLayout privacyPolicyLly;

    @BindView(R.id.register_push_service)
    LinearLayout layoutRegisterPushService;
    @BindView(R.id.tv_register_push_service)
    TextView tvRegisterPushService;
    @BindView(R.id.iv_register_push_service)
    ImageView ivRegisterPushService;

    @BindView(R.id.iv_google_sign_in)
    ImageView iv_google_sign_in;

    private ThirdLoginPresenter presenter;
    private FacebookLoginHelper socialLoginHelper;
    private GoogleSignInHelper googleSignIn;
    private long lastClickTime;
    private RegisterPresenter registerPresenter;
    /**
     * Consent state for the image toggle used when AppConfig.usesPrivacyCheckBox() is false; the
     * CheckBox checkPrivacyPolicy holds consent in the other mode.
     */
    private boolean privacyIsCheck = false;
    @BindView(R.id.touristModeTv)
    TextView tvTouristMode;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.passwordImg)
    ImageView passwordImg;
    @BindView(R.id.surePwdImg)
    ImageView surePwdImg;
    /**
     * Track whether each password field currently shows plain text; both start false to match the
     * masking set in initViews.
     */
    private boolean passwordTransVisible = false;
    private boolean surePasswordTransVisible = false;
    /**
     * Push-service opt-in flag, flipped by changePushService and sent to register as 1 or 0.
     */
    private boolean istidong = false;
    private UserRepository userRepository = new UserRepository();

    @Override
    protected int getLayoutResId() {
        return R.layout.register_activity;
    }

    /** The sign-up comes before any account. */
    @Override
    public boolean getNeedLogin() {
        return false;
    }


    /**
     * 点击了 已阅读 和 同意
     */
    private void changeView(View view) {
        // Flips the flag first, then picks the icon from its new value, so the image always
        // matches the state that onClickNext and the social click handlers read.
        privacyIsCheck = !privacyIsCheck;
        if (privacyIsCheck) {
            ivAgree.setImageDrawable(DrawableUtils.tintDrawable(this, getThemeColor(), R.drawable.privacy_policy_selected));
        } else {
            ivAgree.setImageDrawable(getResources().getDrawable(R.drawable.privacy_policy_normal));
        }
    }

    /**
     * 点击了 密码显示
     */
    private void changePasswordView(View view) {
        // Switches between masking and plain display and swaps the eye icon to match, keeping
        // passwordTransVisible in step with what the field shows.
        if (passwordTransVisible) {
            passwordImg.setImageBitmap(loadIcon(R.drawable.password_close));
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordTransVisible = false;
        } else {
            passwordImg.setImageBitmap(loadIcon(R.drawable.password_open));
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordTransVisible = true;
        }
        // Puts the cursor back after the last character once the transformation has changed, so
        // further typing appends.
        passwordEt.setSelection(passwordEt.getText().toString().length());
    }

    /**
     * 点击了 密码显示
     */
    private void changeSurePasswordView(View view) {
        if (surePasswordTransVisible) {
            surePwdImg.setImageBitmap(loadIcon(R.drawable.password_close));
            surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            surePasswordTransVisible = false;
        } else {
            surePwdImg.setImageBitmap(loadIcon(R.drawable.password_open));
            surePwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            surePasswordTransVisible = true;
        }
        surePwdEt.setSelection(surePwdEt.getText().toString().length());
    }

    /**
     * 加載icon
     */
    private Bitmap loadIcon(int res) {
        // Decodes the drawable to a bitmap and hands it, with the theme colour, to
        // ImageUtils.replaceColorPix, which returns the icon used for the password toggles.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        Bitmap descImgs = ImageUtils.replaceColorPix(getThemeColor(), bitmap);
        return descImgs;
    }

    private void changePushService(View view) {
        // Same toggle pattern as changeView, but for the push-service opt-in, which is read only
        // when onClickNext builds the register call.
        istidong = !istidong;
        if (istidong) {
            ivRegisterPushService.setImageDrawable(DrawableUtils.tintDrawable(this, getThemeColor(), R.drawable.privacy_policy_selected));
        } else {
            ivRegisterPushService.setImageDrawable(getResources().getDrawable(R.drawable.privacy_policy_normal));
        }
    }

    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onThirdPartyAccountResult(@NeverNull String email,
                                          @NeverNull String thirdParty,
                                          @NeverNull String facebookOpenid,
                                          boolean allowLoginFlag,
                                          boolean emailPresentFlag) {
        // A permitted social account is logged in at once; otherwise ThirdAccountMergeActivity
        // receives the provider, open id, email and whether that email already exists. The finish
        // broadcast is sent in both cases.
        if (allowLoginFlag) {
            //绑定或者登录 success
            presenter.loginWithThirdParty(thirdParty, facebookOpenid);
        } else {
            startActivity(ThirdAccountMergeActivity.newIntent(this,
                    thirdParty,
                    facebookOpenid,
                    emailPresentFlag,
                    email));
        }
        //关闭h5页面
        LocalBroadcaster.getInstance(this).sendBroadcast(new Intent("broadcast_h5_finish"));

    }

    @Override
    public void onThirdPartyLoginNeedPassword(@NeverNull String thirdParty, @NeverNull String facebookOpenid, @NeverNull String email, @NeverNull String password) {

    }

    @Override
    public void onThirdPartyLoginError(@NeverNull String thirdParty, @NeverNull String facebookOpenid, @NeverNull String email) {

    }

    @Override
    public void navigateAfterLogin() {
        //更新用户模型状态
        UserModelState.INSTANCE.setLoggedIn(true);
        // In tourist mode there are three outcomes: pending unsynced data leads to the sync guide;
        // otherwise, with the privacy checkbox, measurements are synced for the current user and
        // the guide is opened; otherwise the update-warning screen opens. Outside tourist mode the
        // guide always opens.
        if (AppConfig.isTouristModeEnabled()) {
            MeasureSyncManager syncManager = MeasureSyncManager.INSTANCE;
            if (syncManager.canSyncPendingData()) {
                //如果能同步未传的数据，则跳转测量引导页
                startActivityAndFinish(SyncMeasureGuideActivity.Companion.getCallIntent(this, false));
            } else if (AppConfig.usesPrivacyCheckBox()) {
                // Relies on userRepository already holding the account that just logged in,
                // because getCurrentUser() is read right after the login state is set.
                syncManager.syncMeasurements(userRepository.getCurrentUser().getUserId(), true, 0);
                startActivityAndFinish(SyncMeasureGuideActivity.Companion.getCallIntent(this, false));
            } else {
                startActivityAndFinish(UpdateWarnActivity.newIntent(this, UpdateWarnActivity.Companion.getUpdateWarnType()));
            }

        } else {
            startActivityAndFinish(SyncMeasureGuideActivity.Companion.getCallIntent(this, false));
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initViews() {
        // The checkbox mode shows only privacyPolicyLly, and the other mode shows
        // privacyPolicyLayout with the image toggle. The phone-number layout and the checkLayout
        // click listener are set up only in the second mode.
        if (AppConfig.usesPrivacyCheckBox()) {
            privacyPolicyLly.setVisibility(View.VISIBLE);
            privacyPolicyLayout.setVisibility(View.GONE);
        } else {
            privacyPolicyLly.setVisibility(View.GONE);
            privacyPolicyLayout.setVisibility(View.VISIBLE);

            if (AppConfig.isPhoneRegisterSupported()) {
                //支持手机号码注册
                phoneNumberLayout.setVisibility(View.VISIBLE);
                phoneNumberHintLayout.setVisibility(View.VISIBLE);
                // With the phone row shown, the login link is centred horizontally and pushed 63.5
                // dp down; requestLayout applies the changed margins.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginTvLayout.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                LinearLayout.MarginLayoutParams layoutParams1 = (LinearLayout.MarginLayoutParams) loginTv.getLayoutParams();
                layoutParams1.setMargins(0, DensityUtils.dpToPx(63.5f), 0, 0);
                loginTv.requestLayout();
                //默认展示
                if (!TextUtils.isEmpty(AppConfig.getDefaultAreaCode())) {
                    defaultAreaCodeTv.setText(AppConfig.getDefaultAreaCode());
                }
            } else {
                phoneNumberLayout.setVisibility(View.GONE);
                phoneNumberHintLayout.setVisibility(View.GONE);
            }

            // Only this mode gets a listener that flips privacyIsCheck, which matches the checks
            // in onClickNext and the social handlers, where privacyIsCheck is read only when the
            // checkbox mode is off.
            checkLayout.setOnClickListener(view -> changeView(view));

        }

        if (AppConfig.isPushServiceOptionShown()) {
            tvRegisterPushService.setText(getString(R.string.store_news_and_promotions, getString(R.string.app_name).toUpperCase()));
            layoutRegisterPushService.setVisibility(View.VISIBLE);
        } else {
            layoutRegisterPushService.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is hidden, but a GONE view receives no taps,
        // so istidong stays false and registration then sends 0.
        layoutRegisterPushService.setOnClickListener(view -> changePushService(view));


        //是否支持三方登录登录
        if (!AppConfig.isSocialLoginSupported() || !AppConfig.isFacebookLoginSupported()) {
            facebookIv.setVisibility(View.GONE);
        } else {
            facebookIv.setVisibility(View.VISIBLE);
        }
        nextBtn.setBackground(DrawableUtils.createButtonBackground(
                getThemeColor()));

        // The Facebook helper is built in every configuration, since onActivityResult and the
        // callback set below use it even when the icon is hidden.
        socialLoginHelper = new FacebookLoginHelper(this);

        if (!AppConfig.isSocialLoginSupported() || !AppConfig.isGoogleLoginSupported()) {
            iv_google_sign_in.setVisibility(View.GONE);
        } else {
            iv_google_sign_in.setVisibility(View.VISIBLE);
            googleSignIn = new GoogleSignInHelper(this);

            // The Google result comes back through a shared singleton rather than through this
            // helper, and a success hands the open id and email to the same account check used for
            // Facebook, tagged "google".
            GoogleSignInCallbacks.INSTANCE.setCallback(new GoogleSignInCallback() {
                @Override
                public void onSuccess(@NeverNull String openId, @NeverNull String email) {
                    presenter.checkThirdPartyAccount("google", openId, email);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onWarning(@MaybeNull String message) {

                }

                @Override
                public void onError(@MaybeNull String message) {
                    ToastUtils.show(UserRegisterActivity.this, message);
                }
            });
        }

        // The helper callbacks read presenter only when a sign-in finishes, which is after
        // initViews has returned, so creating it after the Google callback is set still works.
        presenter = new ThirdLoginPresenter(this);

        socialLoginHelper.setCallback(new FacebookLoginHelper.Callback() {
            @Override
            public void onSuccess(@NeverNull String openId, @NeverNull String email) {
                presenter.checkThirdPartyAccount("facebook", openId, email);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                ToastUtils.show(UserRegisterActivity.this, message);
            }

        });
        // The register presenter must be attached before onClickNext runs, so that register
        // results can reach this view.
        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);


        // Both password fields start masked, which agrees with the two visibility flags starting
        // false.
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordImg.setOnClickListener(view -> changePasswordView(view));
        surePwdImg.setOnClickListener(view -> changeSurePasswordView(view));

        // The tourist-mode link is shown only when tourist mode is on and the image-toggle consent
        // mode is in use; otherwise it keeps its layout visibility.
        if (AppConfig.isTouristModeEnabled() && !AppConfig.usesPrivacyCheckBox()) {
            tvTouristMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 快速点击
     */
    public boolean isDoubleClick() {
        // A click counts as a repeat when it comes strictly between 0 and 1000 ms after the last
        // accepted click. lastClickTime starts at 0, so the first click always passes. Example: an
        // accepted click at t=5000 sets lastClickTime to 5000, a click at 5400 gives 400 and is
        // rejected without updating, and a click at 6100 gives 1100 and is accepted.
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastClickTime;
        if (0 < timeInterval && timeInterval < 1000) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any cancelled or failed result is dropped before routing, so the Google helper, the
        // country picker and the Facebook manager only ever see RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 456 is passed to the Google helper; REQUEST_COUNTRY fills the area code
        // from the "country" parcelable; every other code goes to the Facebook CallbackManager
        // when the helper has one.
        if (requestCode == 456) {
            googleSignIn.handleResult(data);
        } else if (requestCode == REQUEST_COUNTRY) {
            Country country = data.getParcelableExtra("country");
            defaultAreaCodeTv.setText(country.areaCode);
        } else {
            CallbackManager callbackManager = socialLoginHelper.getCallbackManager();
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        // The base class still receives every OK result after the local routing.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void refreshTexts() {
        //文字颜色刷新
        loginTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        termsOfUser.setTextColor(getThemeColor());
        // Both legal links are recoloured with the theme and shown inside parentheses, for example
        // "(" + terms text + ")".
        termsOfUser.setText("(" + getResources().getString(R.string.terms_of_use) + ")");

        privacyPolicy.setTextColor(getThemeColor());
        privacyPolicy.setText("(" + getResources().getString(R.string.privacy_policy) + ")");

        // The title is built by inserting the app name into the join-prompt string through
        // StringHelper.format.
        String titleRegister = StringHelper.format(getResources().getString(R.string.LoginAndRegister_jionYolanda), getResources().getString(R.string.app_name));
        getTitleBar().setCaptionText(titleRegister);

        tvTouristMode.setTextColor(getThemeColor());

        tvPrivacyPolicy.setTextColor(getThemeColor());
    }

    @Override
    @NeverNull
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.privacy_policy)
    public void onClickPrivacyPolicyTv() {
        startActivity(SingleWebViewActivity.Companion.getCallIntent(this, 1));
    }

    @OnClick(R.id.terms_of_user)
    public void onClickTermsOfUserTv() {
        startActivity(SingleWebViewActivity.Companion.getCallIntent(this, 0));
    }

    @OnClick(R.id.facebookIv)
    public void onClickFacebookIv() {
        // Consent is enforced here only in image-toggle mode; in checkbox mode Facebook sign-in
        // starts without reading checkPrivacyPolicy.
        if (!AppConfig.usesPrivacyCheckBox() && !privacyIsCheck) {
            ToastUtils.show(this, getString(R.string.please_agree_privacy_policy));
            return;
        }
        socialLoginHelper.login();
    }

    @OnClick(R.id.iv_google_sign_in)
    public void onClickGoogleIv() {
        if (!AppConfig.usesPrivacyCheckBox() && !privacyIsCheck) {
            ToastUtils.show(this, getString(R.string.please_agree_privacy_policy));
            return;
        }
        googleSignIn.signIn();
    }

    @OnClick(R.id.feedBack)
    public void onClickFeedBackTv() {
        startActivity(FeedBackTypeActivity.Companion.getCallIntent(this));
    }

    @OnClick(R.id.loginTv)
    public void onClickLogin() {
        //检查是否需要升级
        String s = SpHelper.INSTANCE.getString("key_version_code", "", 0L);
        // The normal login screen opens only when the stored "key_version_code" is non-empty and
        // equals the current build's code, ignoring case; a missing value reads as "" and selects
        // the after-upgrade intent.
        if (!s.isEmpty() && s.equalsIgnoreCase(BuildInfo.CURRENT_VERSION_CODE)) {
            startActivity(LoginActivity.newIntent(this));
        } else {
            startActivity(LoginActivity.newIntentAfterUpgrade(this));
        }

    }

    @OnClick(R.id.nextBtn)
    public void onClickNext() {
        String name = emailEt.getText().toString();
        String password = passwordEt.getText().toString();
        String surePwd = surePwdEt.getText().toString();
        String defaultAreaCode = defaultAreaCodeTv.getText().toString();
        String phoneNumber = phoneNumberEt.getText().toString();
        String errorMsg = null;
        // Checks run in a fixed order and the first failure supplies the single toast message:
        // email empty, email malformed, password empty, confirmation empty, then password rules,
        // mismatch and consent.
        if (StringHelper.isEmpty(name)) {
            errorMsg = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        } else if (StringHelper.isNotEmpty(name) && !StringHelper.isEmail(name)) {
            errorMsg = getResources().getString(R.string.register_email_error);
        } else if (StringHelper.isEmpty(password)) {
            errorMsg = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        } else if (StringHelper.isEmpty(surePwd)) {
            errorMsg = getResources().getString(R.string.RegisterViewController_confirmPasswordIsEmpty);
        } else if (password.equals(surePwd) && !StringHelper.isValidPassword(password)) {
            errorMsg = getResources().getString(R.string.register_password);
        } else if (!StringHelper.isEmpty(password) && !StringHelper.isValidPassword(password)) {
            errorMsg = getResources().getString(R.string.password_format_error);
        } else if (!password.equals(surePwd)) {
            errorMsg = getResources().getString(R.string.RegisterViewController_passwordIsSame);
        } else if (!AppConfig.usesPrivacyCheckBox() && !privacyIsCheck) {
            errorMsg = getString(R.string.please_agree_privacy_policy);
        } else if (AppConfig.usesPrivacyCheckBox() && !checkPrivacyPolicy.isChecked()) {
            errorMsg = getString(R.string.please_agree_privacy_policy);
        } else {
            errorMsg = null;
        }
        if (errorMsg != null) {
            ToastUtils.show(this, errorMsg);
        } else {
            // Only a request that passes validation is debounced, so a click that ends in an error
            // toast does not update lastClickTime.
            if (!isDoubleClick()) {
                //避免多次点击
                int pushServiceIsChecked = istidong ? 1 : 0;

                // The area code and phone number are sent as read from the views, even when the
                // phone row is hidden and never edited.
                registerPresenter.register(name, password, defaultAreaCode, phoneNumber, this, pushServiceIsChecked);
            }
        }
    }

    @OnClick(R.id.defaultAreaCodeTv)
    public void onClickDefaultAreaCodeTv() {
        // The picked country comes back through onActivityResult under REQUEST_COUNTRY.
        startActivityForResult(new Intent(this, PickCountryActivity.class), REQUEST_COUNTRY);
    }

    @OnClick(R.id.tv_privacy_policy)
    public void onClickYolanda() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.touristModeTv)
    public void onClickTouristModeTv() {
        startActivity(GdprDescActivity.newIntent(this));

    }

    @Override
    public void onNavigateTo(@NeverNull Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Google callback set in initViews is held by a shared singleton and refers to this
        // activity, so it is cleared when the screen is destroyed.
        GoogleSignInCallbacks.INSTANCE.clear();
    }
}
