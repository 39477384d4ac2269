package scale.app.core.settings.presentation.impl;

import com.torravel.foreign.base.mvp.BasePresenter;

import app.library.base.domain.util.sp.SpHelper;
import scale.app.core.settings.view.contract.IDevicePassWordSetView;

public class DevicePassWordSetPresenter implements BasePresenter<IDevicePassWordSetView> {

    IDevicePassWordSetView iDevicePassWordSetView;

    /**
     * Stored as given under "lock_pwd". The lock flag is a separate entry and does not change
     * here.
     */
    public void savePassword( String devicePassword) {
        SpHelper.INSTANCE.put("lock_pwd", devicePassword, 0L,0);
    }

    @Override
    public void attachView(IDevicePassWordSetView iDevicePassWordSetView) {
        this.iDevicePassWordSetView = iDevicePassWordSetView;
    }

    /**
     * This writes the same "lock_flag" key that DevicePassWordPresenter shows.
     */
    public void saveLockFlag(boolean lockStatus) {
        SpHelper.INSTANCE.put("lock_flag", lockStatus, 0L,0);
    }
}
