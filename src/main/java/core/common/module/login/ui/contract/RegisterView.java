/*
 * The sign-up screen: IRegisterView plus a callback for completed registration.
 */
package core.common.module.login.ui.contract;

import app.core.main.user.view.contract.IRegisterView;

/** The sign-up screen. */
public interface RegisterView extends IRegisterView {
    void onRegisterSuccess();
}
