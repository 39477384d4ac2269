package app.core.main.user.view.contract;

import com.torravel.foreign.base.view.contract.ActivityHost;

/** A screen RegisterPresenter opens the next sign-up step from and closes. */
public interface IRegisterView extends ActivityHost {
    void finish();
}
