package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import com.torravel.foreign.base.ui.contract.BaseView;
import com.torravel.foreign.user.model.UserModel;

/**
 * The profile screen as UserEditPresenter sees it: it is told of a refused field and of the
 * saved user.
 */
public interface UserEditView extends BaseView {
    void showCheckFailed(int messageRes);

    void onUserSaved(UserModel user);
}
