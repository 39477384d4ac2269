package app.core.module.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * The login screen: shows why a login failed, and clears what was typed once it succeeded.
 */
public interface LoginView extends BaseView {
    void showError(String message);

    void clearData();
}
