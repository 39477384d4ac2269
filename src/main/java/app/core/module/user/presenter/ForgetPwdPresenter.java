/*
 * Drives a password reset in three server calls, each answered with toasts and view callbacks.
 * sendAuthCode asks for a code by email, and verifyAuthCode checks the code and hands the view an
 * id. resetPassword takes an email, a new password and an id, then clears a stored value and
 * closes the view. For the first two calls, only a status_code string of "20000" counts as
 * success. The view must be attached first, because every callback reads it.
 */
package app.core.module.user.presenter;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.dravanex.runcobo.R;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import common.support.core.widget.toast.ToastUtils;
import app.core.module.user.view.contract.ForgetPwdView;

public class ForgetPwdPresenter implements BasePresenter<ForgetPwdView> {
    ForgetPwdView view;
    UserApi api = new UserApi();

    @Override
    public void attachView(ForgetPwdView iForgetPwdView) {
        this.view = iForgetPwdView;
    }

    public void sendAuthCode(String emailAddress) {
        api.sendEmail(emailAddress).subscribe(new BaseSubscriber<JsonObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A BizErrorException's own message is shown as is, while any other error gets the
                // generic send-failure text. Both paths then call showSaveSuccess, the same call
                // made for a non-20000 status.
                if (e instanceof BizErrorException) {
                    ToastUtils.show(view.getContext(), e.getMessage());
                } else {
                    ToastUtils.show(view.getContext(), R.string.auth_code_send_failure);
                }
                view.showSaveSuccess();
            }
            @Override
            public void onNext(JsonObject jsonObject) {
                // Gson returns null for a missing member, so a response without status_code throws
                // here before reaching either branch. Any code other than "20000" shows the
                // server's status_message instead.
                if (jsonObject.get("status_code").getAsString().equals("20000")) {
                    view.saveUserInfo();
                    ToastUtils.show(view.getContext(), R.string.auth_code_send_success);
                } else {
                    ToastUtils.show(view.getContext(), jsonObject.get("status_message").getAsString());
                    view.showSaveSuccess();
                }
            }
        });
    }

    /**
     * 验证输入的验证码是否正确
     */
    public void verifyAuthCode(String name, String authCode) {
        api.verifyAuthCode(name, authCode).subscribe(new BaseSubscriber<JsonObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof BizErrorException) {
                    ToastUtils.show(view.getContext(), R.string.RegisterViewController_codeIsError);
                } else {
                    ToastUtils.show(view.getContext(), R.string.RegisterViewController_codeIsError);
                }
                view.showVerifyError();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                if (jsonObject.get("status_code").getAsString().equals("20000")) {
                    // Only a successful status reads id, and it reaches the view as a string.
                    String id = jsonObject.get("id").getAsString();

                    view.showVerifySuccess(id);
                } else {
                    view.showVerifyError();
                    ToastUtils.show(view.getContext(), R.string.RegisterViewController_codeIsError);
                }
            }
        });
    }

    public void resetPassword(String email, String newPwd, String id) {
        api.resetPassword(email, newPwd, id).subscribe(new BaseSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                ToastUtils.show(view.getContext(), R.string.change_data);
                // Once the reset succeeds, the value stored under KEY_ACCOUNT_PSD is overwritten
                // with an empty string before the view finishes.
                SpHelper.put("KEY_ACCOUNT_PSD", "", 0L, 0);
                view.finish();
            }
        });
    }

}
