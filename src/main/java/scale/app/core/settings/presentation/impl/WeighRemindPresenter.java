/*
 * Keeps three weigh-in reminder clocks in shared settings, each under "clock_time_N" and
 * "clock_status_N" with N from 1 to 3. initData loads all three for the view, while the getters
 * and savers read or write one clock by that same number.
 */
package scale.app.core.settings.presentation.impl;

import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.base.presenter.InitPresenter;
import com.torravel.foreign.system.model.ClockModel;

import java.util.ArrayList;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import scale.app.core.settings.view.contract.IWeighRemindView;

public class WeighRemindPresenter implements InitPresenter, BasePresenter<IWeighRemindView> {
    IWeighRemindView view;
    @Override
    public void initData() {
        List<ClockModel> models = new ArrayList<>(3);
        String[] defaultTimes = {"07:00","13:00","19:00"};
        // Keys are one-based, so i = 0 reads clock_time_1 with default "07:00"; a clock never
        // saved shows its default time and is off.
        for (int i = 0;i < 3; i++){
            ClockModel model = new ClockModel();
            model.time = SpHelper.getString("clock_time_" + (i + 1), defaultTimes[i], 0L);
            model.status = SpHelper.getBoolean("clock_status_" + (i + 1), false, 0L);
            models.add(model);
        }
        view.showClocks( models);
    }

    /**
     * key is not range-checked; callers must pass 1 to 3 to reach the clocks initData shows.
     */
    public String getClockTime(int key, String defaultTime){
        return SpHelper.getString("clock_time_" + key, defaultTime, 0L);
    }

    public boolean getClockStatus(int key){
        return SpHelper.getBoolean("clock_status_" + key, false, 0L);
    }

    public void saveClock(int key, String time, boolean status){
        SpHelper.put("clock_time_" + key, time, 0L,0);
        SpHelper.put("clock_status_" + key, status, 0L,0);
    }

    /**
     * Changes only the on/off state, leaving the stored time as it was.
     */
    public void saveClockStatus(int key, boolean status){
        SpHelper.put("clock_status_" + key, status, 0L,0);
    }

    @Override
    public void attachView(IWeighRemindView iWeighRemindView) {
        this.view = iWeighRemindView;
    }
}
