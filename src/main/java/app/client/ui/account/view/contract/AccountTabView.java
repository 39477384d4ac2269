/*
 * Declares the contract for an account tab view: four tab indexes from 0 to 3, string keys for
 * tab, fragment-clearing and login/register state, and two enable toggles.
 */
package app.client.ui.account.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface AccountTabView extends BaseView {
    // Tab indexes
    int TAB_FIRST = 0;
    int TAB_SECOND = 1;
    int TAB_THIRD = 2;
    int TAB_FOURTH = 3;
    String KEY_CLEAR_FRAGMENT = "key_clear_fragment";
    String KEY_TAB_INDEX = "key_tab_index";
    String KEY_IS_LOGIN = "key_is_login";
    String KEY_IS_REGISTER ="key_is_register";
    void setLoginEnabled(boolean enabled);
    void setRegisterEnabled(boolean b);
}
