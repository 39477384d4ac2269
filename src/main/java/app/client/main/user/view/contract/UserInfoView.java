/*
 * View contract pairing six user-field key constants with callbacks that show saving, a message or
 * success, plus a saveUserInfo entry point.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface UserInfoView extends BaseView {
    String birthdayKey = "KEY_USER_BIRTHDAY";
    String userNameKey = "key_user_name";
    String userEmailKey = "key_user_email";
    String genderKey = "KEY_USER_GENDER";
    String heightKey = "KEY_USER_HEIGHT";
    String weightKey = "KEY_USER_WEIGHT";
    void showSaving();
    void showMessage(String msg);
    void showSaveSuccess();

    void saveUserInfo();
}
