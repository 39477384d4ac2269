/*
 * View contract with account-related key constants. It does not extend BaseView, so it declares
 * getContext itself, alongside showMessage and clearData.
 */
package app.client.main.user.view.contract;

import android.content.Context;

public interface ThirdAccountView {
    public static final String remindPasswordKey = "KEY_REMIND_PSD";
    public static final String accountPasswordKey = "KEY_ACCOUNT_PSD";
    String thirdAccountKey = "key_third_account";
    String accountNameKey = "KEY_ACCOUNT_NAME";
    String thirdLoginTypeKey = "key_third_login_type";
    String needClearUpgradeDataKey = "key_need_clear_upgrade_data";

    Context getContext();

    void showMessage(String msg);

    void clearData();
}
