package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.UserModel;

import java.util.Calendar;
import java.util.Locale;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import app.scale.health.core.user.constant.AppConstants;
import core.common.module.data.util.text.StringHelper;

/**
 * Opens an account through UserApi.register with an email, a password typed twice and the
 * profile the backend and UserInfoParser read back (name, gender, birthday, height in cm); the
 * new session is stored on the way and the app goes on to the sync guide, then the main screen as
 * a new account's. The
 * height unit chosen on the first run goes with it. The first failed check is shown and nothing
 * is sent.
 */
public class RegisterActivity extends BaseActivity {
    private static final String EXTRA_AGREED = "extra_agreed";
    private static final String EXTRA_FROM = "extra_from";

    private EditText emailEt;
    private EditText passwordEt;
    private EditText surePwdEt;
    private EditText nameEt;
    private RadioGroup genderGroup;
    private DatePicker birthdayDp;
    private EditText heightEt;

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    public static Intent createAgreeIntent(Context context, boolean agreed, int from) {
        return newIntent(context).putExtra(EXTRA_AGREED, agreed).putExtra(EXTRA_FROM, from);
    }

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
        birthdayDp.setMaxDate(System.currentTimeMillis());
        birthdayDp.updateDate(1990, Calendar.JANUARY, 1);
        findViewById(R.id.submitBtn).setOnClickListener(v -> register());
    }

    /** The message of the first field that fails its check, or null. */
    private String check(String email, String password, String surePwd, String name, String height) {
        int error = 0;
        if (StringHelper.isEmpty(email)) {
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
        } else if (StringHelper.isEmpty(name)) {
            error = R.string.RegisterViewController_usernameIsEmpty;
        } else if (height.isEmpty() || Integer.parseInt(height) < 40 || Integer.parseInt(height) > 250) {
            error = R.string.RegisterViewController_heightIsError;
        }
        return error == 0 ? null : getString(error);
    }

    private void register() {
        String email = emailEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        String name = nameEt.getText().toString().trim();
        String height = heightEt.getText().toString().trim();
        String error = check(email, password, surePwdEt.getText().toString(), name, height);
        if (error != null) {
            showToast(error);
            return;
        }
        UserModel user = new UserModel();
        user.email = email;
        user.accountName = name;
        user.gender = genderGroup.getCheckedRadioButtonId() == R.id.femaleRb ? 0 : 1;
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        birthday.set(birthdayDp.getYear(), birthdayDp.getMonth(), birthdayDp.getDayOfMonth());
        user.birthday = birthday.getTime();
        user.height = Integer.parseInt(height);
        user.heightUnit = AppConstants.UNIT_INCH.equals(SpHelper.getString(AppConstants.UNIT_HEIGHT_KEY, "", 0L)) ? 1 : 0;
        String area = getResources().getConfiguration().locale.getCountry();
        new UserApi().register(user, password, 0, area.isEmpty() ? Locale.getDefault().getCountry() : area, null, null, false)
                .subscribe(new BaseSubscriber<JsonObject>(true) {
                    @Override
                    public void onNext(JsonObject json) {
                        SpHelper.put("key_version_code", AppConstants.CURRENT_VERSION, 0L, 1);
                        SpHelper.put("key_is_first_enter_guide", Boolean.TRUE, 0L, 1);
                        startActivity(SyncMeasureGuideActivity.Companion.createIntent(RegisterActivity.this, true));
                        finish();
                    }
                });
    }
}
