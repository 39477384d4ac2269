/*
 * Reads the stored device lock flag from shared settings and passes it to the attached view, so
 * the screen can show whether the lock is on.
 */
package scale.app.core.settings.presentation.impl;

import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.base.presenter.InitPresenter;

import app.library.base.domain.util.sp.SpHelper;
import scale.app.core.settings.view.contract.IDevicePassWordView;

public class DevicePassWordPresenter implements InitPresenter, BasePresenter<IDevicePassWordView> {

    IDevicePassWordView iDevicePassWordView;

    /**
     * attachView must be called first. "lock_flag" reads false until
     * DevicePassWordSetPresenter.saveLockFlag writes it.
     */
    @Override
    public void initData() {
        // The 0L argument matches the one DevicePassWordSetPresenter uses when writing this key.
        boolean isLocked = SpHelper.getBoolean("lock_flag", false, 0L);
        iDevicePassWordView.showLockFlag( isLocked);
    }

    @Override
    public void attachView(IDevicePassWordView iDevicePassWordView) {
        this.iDevicePassWordView = iDevicePassWordView;
    }
}
