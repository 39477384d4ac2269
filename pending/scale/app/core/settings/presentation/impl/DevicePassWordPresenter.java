package scale.app.core.settings.presentation.impl;

import com.torravel.foreign.base.presenter.BasePresenter;
import com.torravel.foreign.base.presenter.InitPresenter;

import scale.app.core.data.local.prefs.PreferenceStore;
import scale.app.core.settings.view.contract.IDevicePassWordView;

public class DevicePassWordPresenter implements InitPresenter, BasePresenter<IDevicePassWordView> {

    IDevicePassWordView iDevicePassWordView;

    /**
     * setView must be called first. "lock_flag" reads false until
     * DevicePassWordSetPresenter.saveLockFlag writes it.
     */
    @Override
    public void initData() {
        boolean isLocked = PreferenceStore.instance.getBoolean("lock_flag", false, 0L);
        iDevicePassWordView.showLockFlag( isLocked);
    }

    @Override
    public void setView(IDevicePassWordView iDevicePassWordView) {
        this.iDevicePassWordView = iDevicePassWordView;
    }
}
