/*
 * Backs the goal-setting screen. loadLatestMeasuredData pulls a user's stored measurements, pairs
 * the first one with its device info and hands a MeasuredReport to the view. saveGoal sends a goal
 * through UserManager; on success it refreshes the cached user, broadcasts
 * "action_user_list_update" and tells the view. Both methods use the view's context, so attachView
 * must run before either.
 */
package scale.app.core.settings.presentation.impl;

import android.content.Intent;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.runcobo.R;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.core.lib.user.manager.UserManager;
import app.core.module.feature.repository.DeviceInfoProvider;
import common.support.core.widget.toast.ToastUtils;
import scale.app.core.report.model.MeasuredReport;
import scale.app.core.settings.view.contract.ISetGoalView;

public class SetGoalPresenter implements BasePresenter<ISetGoalView>{

    ISetGoalView view;
   /**
    * Each presenter has its own instance; saveGoal subscribes to what its setGoalWeight returns.
    */
   UserManager userService = new UserManager();
   DeviceInfoProvider deviceInfoHelper = new DeviceInfoProvider();

    /**
     * 通过用户id获取用户最新记录的测量数据
     */
    public void loadLatestMeasuredData(long userId){
        List<MeasuredDataModel> entityList = MeasuredDataRepository.INSTANCE.queryByUserId(userId);
        // An empty list returns before the view is touched, so the screen keeps whatever it showed
        // before.
        if (entityList.size() == 0)
            return;
       // Only element 0 is used, and it is the latest record only if queryByUserId orders newest
       // first.
       MeasuredDataModel measuredDataModel = entityList.get(0);
        DeviceInfoModel deviceInfoModel = deviceInfoHelper.findDeviceInfo(entityList.get(0).getScaleName(), entityList.get(0).getInternalModel());
        // When no stored device info matches the scale name and internal model, one is built from
        // those two values so the report still gets device info.
        if (deviceInfoModel == null)
            deviceInfoModel = DeviceInfoModel.create(entityList.get(0).getScaleName(), entityList.get(0).getInternalModel());
       MeasuredReport measuredInfo = new MeasuredReport(measuredDataModel, deviceInfoModel, view.getContext());
        view.showMeasuredReport(measuredInfo);
    }

    @Override
    public void attachView(ISetGoalView iSetGoalView) {
        this.view = iSetGoalView;
    }

    public void saveGoal(UserGoalBean goalBean){
        userService.setGoalWeight(goalBean)
                .subscribe(new BaseSubscriber<UserModel>(view.getContext()){
            @Override
            public void onNext(UserModel userModel) {
                // The cached user is replaced before the broadcast, so listeners that reload on it
                // see the new goal.
                com.torravel.foreign.user.model.UserManager.INSTANCE.updateUser(userModel);
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(view.getContext());
                broadcastManager.sendBroadcast(new Intent("action_user_list_update"));
                view.onGoalSaved();
        }
            @Override
            public void onError(Throwable e) {
                // The base handling runs first; only network failures add a toast, and any other
                // error shows nothing more here.
                super.onError(e);
                if(e instanceof MyNetworkException){
                    ToastUtils.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
        }
    });
    }
}
