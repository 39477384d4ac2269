package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.retrieve.activity.RetrieveStepFirstActivity;

import app.core.module.user.presenter.LoginPresenter;
import app.core.module.user.view.contract.LoginView;

/**
 * Signs in with an account and a password through LoginPresenter; once signed in the app goes on
 * to the main screen. The phone variant takes a phone number as the account.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    private static final String EXTRA_PHONE = "extra_phone_login";

    private final LoginPresenter presenter = new LoginPresenter();
    private EditText accountEt;
    private EditText passwordEt;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /** The login after an upgrade (or a first start): the phone login, as Welcome opens it then. */
    public static Intent newIntentAfterUpgrade(Context context) {
        return newPhoneIntent(context);
    }

    public static Intent newPhoneIntent(Context context) {
        return newIntent(context).putExtra(EXTRA_PHONE, true);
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
        presenter.attachView(this);
        accountEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        if (getIntent().getBooleanExtra(EXTRA_PHONE, false)) {
            accountEt.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        Button submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setText(R.string.first_login);
        submitBtn.setOnClickListener(v -> presenter.login(accountEt.getText().toString().trim(), passwordEt.getText().toString()));
        View forgetPwdTv = findViewById(R.id.forgetPwdTv);
        forgetPwdTv.setVisibility(View.VISIBLE);
        forgetPwdTv.setOnClickListener(v -> startActivity(ForgetPwdActivity.newIntent(this, accountEt.getText().toString().trim())));
        findViewById(R.id.retrieveAccountTv).setOnClickListener(v -> startActivity(
                RetrieveStepFirstActivity.newIntentWithEmail(this, accountEt.getText().toString().trim())));
    }

    @Override
    public void showError(String message) {
        // LoginPresenter's subscriber has shown the message already; the password is typed again.
        passwordEt.setText("");
    }

    /** Called once the login succeeded. */
    @Override
    public void clearData() {
        passwordEt.setText("");
        Intent intent = MainActivity.createLoginIntent(this, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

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
}
