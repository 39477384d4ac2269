package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.view.activity.BaseActivity;

import app.core.module.user.presenter.ForgetPwdPresenter;
import app.core.module.user.view.contract.ForgetPwdView;

/**
 * The forgotten-password screen that ForgetPwdPresenter drives: the account's e-mail gets a code,
 * the code is checked, and a right code lets a new password be set; the screen then closes back
 * to the login.
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView {
    private static final String EXTRA_EMAIL = "extra_email";

    private final ForgetPwdPresenter presenter = new ForgetPwdPresenter();
    private EditText emailEt;
    private EditText codeEt;
    private EditText passwordEt;
    private String ticketId;

    public static Intent newIntent(Context context, String email) {
        return new Intent(context, ForgetPwdActivity.class).putExtra(EXTRA_EMAIL, email);
    }

    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_pwd_activity;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        emailEt = findViewById(R.id.emailEt);
        codeEt = findViewById(R.id.codeEt);
        passwordEt = findViewById(R.id.passwordEt);
        emailEt.setText(getIntent().getStringExtra(EXTRA_EMAIL));
        findViewById(R.id.sendCodeBtn).setOnClickListener(v -> presenter.sendAuthCode(email()));
        findViewById(R.id.verifyBtn).setOnClickListener(v -> presenter.verifyAuthCode(email(), codeEt.getText().toString().trim()));
        findViewById(R.id.submitBtn).setOnClickListener(v -> presenter.resetPassword(email(), passwordEt.getText().toString(), ticketId));
    }

    private String email() {
        return emailEt.getText().toString().trim();
    }

    /** The code went out: it can be typed and checked. */
    @Override
    public void saveUserInfo() {
        codeEt.setVisibility(View.VISIBLE);
        findViewById(R.id.verifyBtn).setVisibility(View.VISIBLE);
    }

    /** The code did not go out: the address can be changed and sent again. */
    @Override
    public void showSaveSuccess() {
        emailEt.setEnabled(true);
    }

    @Override
    public void showVerifySuccess(String id) {
        ticketId = id;
        passwordEt.setVisibility(View.VISIBLE);
        findViewById(R.id.submitBtn).setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerifyError() {
        codeEt.setText("");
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
