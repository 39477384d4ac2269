package scale.app.core.settings.presentation.impl;

import com.torravel.foreign.base.presenter.BasePresenter;

import scale.app.core.data.local.prefs.PreferenceStore;
import scale.app.core.settings.view.contract.IDevicePassWordSetView;

public class DevicePassWordSetPresenter implements BasePresenter<IDevicePassWordSetView> {

    IDevicePassWordSetView iDevicePassWordSetView;

    /**
     * Stored as given under "lock_pwd". The lock flag is a separate entry and does not change
     * here.
     */
    public void savePassword( String devicePassword) {
        PreferenceStore.instance.put("lock_pwd", devicePassword, 0L,0);
    }

    @Override
    public void setView(IDevicePassWordSetView iDevicePassWordSetView) {
        this.iDevicePassWordSetView = iDevicePassWordSetView;
    }

    /**
     * This writes the same "lock_flag" key that DevicePassWordPresenter shows.
     */
    public void saveLockFlag(boolean lockStatus) {
        PreferenceStore.instance.put("lock_flag", lockStatus, 0L,0);
    }
}
