/*
 * Collects the profile on the sign-up's last step and either registers it through UserApi or, for
 * a tourist, stores it on the phone. The factory methods build on each other, each adding extras.
 * initViews reads those extras into accountGiven and tourist, which hide the account fields and
 * let check skip the account rules. register reads the account from the intent or the fields, runs
 * check and fills a UserModel. It then branches: saveTourist stores a local UserProfile, or a
 * successful backend call writes the session keys and opens the sync guide.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.Calendar;
import java.util.Locale;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.core.user.repository.UserRepository;
import app.scale.data.model.entity.UserProfile;
import app.scale.core.data.user.UserApi;
import app.scale.health.core.user.constant.AppConstants;
import core.common.module.data.util.text.StringHelper;

/**
 * The sign-up's profile step: the name, gender, birthday and height in cm that the backend and
 * UserInfoParser read back, sent through UserApi.register with the account the sign-up screen
 * checked (its e-mail and password, the optional phone with its area code and the marketing
 * consent as the sell flag), or, opened on its own, an e-mail and a password typed twice. A
 * third-party sign-up sends the third account instead of a password. The new session is stored on
 * the way and the app goes on to the sync guide, then the main screen as a new account's. The
 * height unit chosen on the first run goes with it. The first failed check is shown and nothing
 * is sent.
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Extra keys; EXTRA_THIRD_PARTY and EXTRA_OPEN_ID hold the same strings as
     * ThirdAccountMergeActivity's keys for the third account's type and id.
     */
    static final String EXTRA_EMAIL = "key_email";
    private static final String EXTRA_PASSWORD = "key_password";
    private static final String EXTRA_AGREED = "extra_agreed";
    private static final String EXTRA_FROM = "extra_from";
    private static final String EXTRA_REGION_CODE = "key_region_code";
    private static final String EXTRA_PHONE = "key_phone_number";
    private static final String EXTRA_SELL_FLAG = "key_sell_flag";
    private static final String EXTRA_THIRD_PARTY = "extra_third_party";
    private static final String EXTRA_OPEN_ID = "extra_third_party_openid";

    private EditText emailEt;
    private EditText passwordEt;
    private EditText surePwdEt;
    private EditText nameEt;
    private RadioGroup genderGroup;
    private DatePicker birthdayDp;
    private EditText heightEt;
    /** The account comes checked from the sign-up screen. */
    private boolean accountGiven;
    /** Opened without consent to an account (a tourist): the profile is kept on this phone only. */
    private boolean tourist;

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    /**
     * Without the agreed extra a screen counts as agreed, so only passing false here makes it a
     * tourist's.
     */
    public static Intent createAgreeIntent(Context context, boolean agreed, int from) {
        return newIntent(context).putExtra(EXTRA_AGREED, agreed).putExtra(EXTRA_FROM, from);
    }

    public static Intent createSellIntent(Context context, boolean agreed, int from, int sellFlag) {
        return createAgreeIntent(context, agreed, from).putExtra(EXTRA_SELL_FLAG, sellFlag);
    }

    public static Intent createPhoneRegisterIntentWithSell(Context context, String email, String password, boolean agreed,
                                                           int from, String regionCode, String phone, int sellFlag) {
        return createSellIntent(context, agreed, from, sellFlag).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PASSWORD, password)
                .putExtra(EXTRA_REGION_CODE, regionCode).putExtra(EXTRA_PHONE, phone);
    }

    /**
     * Always agreed, with from set to 0.
     */
    public static Intent createPhoneIntentWithSell(Context context, String email, String password, String regionCode,
                                                   String phone, int sellFlag) {
        return createPhoneRegisterIntentWithSell(context, email, password, true, 0, regionCode, phone, sellFlag);
    }

    public static Intent createThirdPartyIntentWithSell(Context context, String email, String password, boolean agreed,
                                                        int from, String thirdParty, String openId, int sellFlag) {
        return createSellIntent(context, agreed, from, sellFlag).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PASSWORD, password)
                .putExtra(EXTRA_THIRD_PARTY, thirdParty).putExtra(EXTRA_OPEN_ID, openId);
    }

    /**
     * Same as the sell variant with a sell flag of 0.
     */
    public static Intent createThirdPartyIntent(Context context, String email, String password, boolean agreed,
                                                int from, String thirdParty, String openId) {
        return createThirdPartyIntentWithSell(context, email, password, agreed, from, thirdParty, openId, 0);
    }

    /** The mainland build's third-party sign-up, which also says whether it came from a third-party register. */
    public static Intent createThirdPartyRegisterIntent(Context context, String email, String password, boolean agreed,
                                                        int from, String thirdParty, String openId, boolean isThirdRegister) {
        return createThirdPartyIntent(context, email, password, agreed, from, thirdParty, openId);
    }

    /**
     * False, so the screen opens before any session exists.
     */
    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_info_activity;
    }

    @Override
    protected void initViews() {
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        surePwdEt = findViewById(R.id.surePwdEt);
        nameEt = findViewById(R.id.nameEt);
        genderGroup = findViewById(R.id.genderGroup);
        birthdayDp = findViewById(R.id.birthdayDp);
        heightEt = findViewById(R.id.heightEt);
        // The picker can't go past today, and it starts on 1 January 1990 until the user picks a
        // date.
        birthdayDp.setMaxDate(System.currentTimeMillis());
        birthdayDp.updateDate(1990, Calendar.JANUARY, 1);
        emailEt.setText(getIntent().getStringExtra(EXTRA_EMAIL));
        // An account counts as given whenever the password key is present, even with a null value.
        // The third-party factories always put that key, so those sign-ups hide the account fields
        // too.
        accountGiven = getIntent().hasExtra(EXTRA_PASSWORD);
        // The default is true, so only an explicit false marks a tourist; newIntent alone shows
        // the e-mail and password fields.
        tourist = !getIntent().getBooleanExtra(EXTRA_AGREED, true);
        // check skips the account rules under this same condition, so hidden fields are never
        // tested.
        if (accountGiven || tourist) {
            emailEt.setVisibility(View.GONE);
            passwordEt.setVisibility(View.GONE);
            surePwdEt.setVisibility(View.GONE);
        }
        findViewById(R.id.submitBtn).setOnClickListener(v -> register());
    }

    /** The message of the first field that fails its check, or null. */
    private String check(String email, String password, String surePwd, String name, String height) {
        // Works through one chain. With an account given or a tourist, the account rules are
        // skipped. Otherwise it tests, in order: empty e-mail, e-mail format, empty password,
        // empty confirmation, password format, then a match. The first failure wins.
        int error = 0;
        if (accountGiven || tourist) {
            error = 0;
        } else if (StringHelper.isEmpty(email)) {
            error = R.string.RegisterViewController_emailIsEmpty;
        } else if (!StringHelper.isEmail(email)) {
            error = R.string.register_email_error;
        } else if (StringHelper.isEmpty(password)) {
            error = R.string.RegisterViewController_passwordIsEmpty;
        } else if (StringHelper.isEmpty(surePwd)) {
            error = R.string.RegisterViewController_confirmPasswordIsEmpty;
        } else if (!StringHelper.isValidPassword(password)) {
            error = R.string.password_format_error;
        } else if (!password.equals(surePwd)) {
            error = R.string.RegisterViewController_passwordIsSame;
        }
        // Name and height are checked only while nothing failed before. Height must be whole cm
        // from 40 to 250: "35" and "251" fail, "170" passes, and an empty field fails before any
        // parse.
        if (error == 0 && StringHelper.isEmpty(name)) {
            error = R.string.RegisterViewController_usernameIsEmpty;
        } else if (error == 0 && (height.isEmpty() || Integer.parseInt(height) < 40 || Integer.parseInt(height) > 250)) {
            error = R.string.RegisterViewController_heightIsError;
        }
        // 0 means no failure; otherwise the string resource id becomes the message.
        return error == 0 ? null : getString(error);
    }

    private void register() {
        // With an account given, e-mail and password come from the intent, not the hidden fields;
        // the typed e-mail is trimmed but the typed password is not.
        String email = accountGiven ? getIntent().getStringExtra(EXTRA_EMAIL) : emailEt.getText().toString().trim();
        String password = accountGiven ? getIntent().getStringExtra(EXTRA_PASSWORD) : passwordEt.getText().toString();
        String name = nameEt.getText().toString().trim();
        String height = heightEt.getText().toString().trim();
        // The confirmation is read even when its field is hidden; check ignores it then.
        String error = check(email, password, surePwdEt.getText().toString(), name, height);
        if (error != null) {
            showToast(error);
            return;
        }
        UserModel user = new UserModel();
        user.email = email;
        user.accountName = name;
        // Female gives 0; male, or no button checked, gives 1.
        user.gender = genderGroup.getCheckedRadioButtonId() == R.id.femaleRb ? 0 : 1;
        Calendar birthday = Calendar.getInstance();
        // clear() zeroes the hours, minutes, seconds and milliseconds that getInstance() took from
        // now, so the birthday is that date's midnight.
        birthday.clear();
        birthday.set(birthdayDp.getYear(), birthdayDp.getMonth(), birthdayDp.getDayOfMonth());
        user.birthday = birthday.getTime();
        user.height = Integer.parseInt(height);
        // The unit is 1 only when the stored height unit equals AppConstants.UNIT_INCH; an unset
        // key reads as an empty string and gives 0.
        user.heightUnit = AppConstants.UNIT_INCH.equals(SpHelper.getString(AppConstants.UNIT_HEIGHT_KEY, "", 0L)) ? 1 : 0;
        // Phone and region code are null unless the phone factory set them, and the sell flag is 0
        // unless a sell factory set it.
        user.phoneNumber = getIntent().getStringExtra(EXTRA_PHONE);
        user.regionCode = getIntent().getStringExtra(EXTRA_REGION_CODE);
        user.sellFlag = getIntent().getIntExtra(EXTRA_SELL_FLAG, 0);
        // A tourist's profile never reaches the backend.
        if (tourist) {
            saveTourist(user);
            return;
        }
        // This is the country of the app's configured locale. A locale without a region gives an
        // empty string, and then the default locale's country is used instead.
        String area = getResources().getConfiguration().locale.getCountry();
        new UserApi().register(user, password, 0, area.isEmpty() ? Locale.getDefault().getCountry() : area,
                getIntent().getStringExtra(EXTRA_THIRD_PARTY), getIntent().getStringExtra(EXTRA_OPEN_ID), false)
                .subscribe(new BaseSubscriber<JsonObject>(true) {
                    @Override
                    public void onNext(JsonObject json) {
                        // Only a successful response stores the app version, the signed-in e-mail
                        // and the flag that shows the first-entry guide. The sync guide then opens
                        // with true and this screen closes.
                        SpHelper.put("key_version_code", AppConstants.CURRENT_VERSION, 0L, 1);
                        SpHelper.put("login_account", email, 0L, 0);
                        SpHelper.put("key_is_first_enter_guide", Boolean.TRUE, 0L, 1);
                        startActivity(SyncMeasureGuideActivity.Companion.createIntent(RegisterActivity.this, true));
                        finish();
                    }
                });
    }

    /** The tourist's profile is stored as the phone's local main user, and the app is used as a tourist. */
    private void saveTourist(UserModel user) {
        // Only profile fields are copied; phone, region, sell flag and e-mail stay out of the
        // local record.
        UserProfile profile = new UserProfile();
        profile.setAccountName(user.accountName);
        profile.setGender(user.gender);
        profile.setBirthday(user.birthday);
        profile.setHeight(user.height);
        profile.setHeightUnit(user.heightUnit);
        // User, account and category types are all 0 for this local user.
        profile.setUserType(0);
        profile.setAccountType(0);
        profile.setCategoryType(0);
        new UserRepository().insertUser(profile);
        SpHelper.put("key_is_tourist_enter", Boolean.TRUE, 0L, 1);
        // UserManager is released after the profile is inserted and the tourist flag is set, and
        // before the main screen starts.
        UserManager.INSTANCE.release();
        Intent intent = MainActivity.createRegisterIntent(this, true);
        // NEW_TASK with CLEAR_TASK drops every sign-up screen from the back stack, so back leaves
        // the app instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
