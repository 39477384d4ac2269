package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserModel;

import java.util.Locale;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import app.scale.health.core.user.constant.AppConstants;

/**
 * Opens an account with an email and a password through UserApi.register; the new session is
 * stored on the way and the app goes on to the main screen. The height unit chosen on the first
 * run goes with it.
 */
public class RegisterActivity extends BaseActivity {
    private static final String EXTRA_AGREED = "extra_agreed";
    private static final String EXTRA_FROM = "extra_from";

    private EditText emailEt;
    private EditText passwordEt;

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
        return R.layout.first_account_activity;
    }

    @Override
    protected void initViews() {
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        Button submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setText(R.string.first_register);
        submitBtn.setOnClickListener(v -> register());
    }

    private void register() {
        String email = emailEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        UserModel user = new UserModel();
        user.email = email;
        user.accountName = email.substring(0, email.indexOf('@') > 0 ? email.indexOf('@') : email.length());
        user.heightUnit = AppConstants.UNIT_INCH.equals(SpHelper.getString(AppConstants.UNIT_HEIGHT_KEY, "", 0L)) ? 1 : 0;
        String area = getResources().getConfiguration().locale.getCountry();
        new UserApi().register(user, password, 0, area.isEmpty() ? Locale.getDefault().getCountry() : area, null, null, false)
                .subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(JsonObject json) {
                        SpHelper.put("key_version_code", AppConstants.CURRENT_VERSION, 0L, 1);
                        Intent intent = MainActivity.createLoginIntent(RegisterActivity.this, true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
