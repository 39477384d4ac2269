package app.core.module.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * The password-reset screen: told when the code mail went out (saveUserInfo) or not
 * (showSaveSuccess), whether the typed code was right (with the id the reset needs), and closed
 * once the password is reset.
 */
public interface ForgetPwdView extends BaseView {
    void saveUserInfo();

    void showSaveSuccess();

    void showVerifySuccess(String id);

    void showVerifyError();
}
