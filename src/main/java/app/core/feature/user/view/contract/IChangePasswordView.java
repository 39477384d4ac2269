package app.core.feature.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * The change-password screen; ChangePasswordPresenter closes it once the password is changed.
 */
public interface IChangePasswordView extends BaseView {
}
