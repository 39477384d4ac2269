package scale.app.core.settings.presentation.impl;

import android.content.Intent;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.presenter.BasePresenter;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurrentUser;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.runcobo.R;

import java.util.List;

import scale.app.core.data.entity.MeasuredDataEntity;
import scale.app.core.measure.device.DeviceInfoHelper;
import scale.app.core.measure.mapper.MeasuredDataMapper;
import scale.app.core.measure.repository.MeasuredDataRepository;
import scale.app.core.report.model.MeasuredReport;
import scale.app.core.settings.view.contract.ISetGoalView;
import scale.app.core.user.service.UserService;
import scale.app.core.widget.toast.CustomToast;

public class SetGoalPresenter implements BasePresenter<ISetGoalView>{

    ISetGoalView view;
   UserService userService = new UserService();
   DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper();

    /**
     * 通过用户id获取用户最新记录的测量数据
     */
    public void loadLatestMeasuredData(long userId){
        List<MeasuredDataEntity> entityList = MeasuredDataRepository.instance.queryByUserId(userId);
        // When the user has no records, the view is left unchanged and no report is shown.
        if (entityList.size() == 0)
            return;
       // Only the first entity is used, both for the data and for the device lookup.
       MeasuredDataModel measuredDataModel = new MeasuredDataMapper().transform(entityList.get(0));
        DeviceInfoModel deviceInfoModel = deviceInfoHelper.findDeviceInfo(entityList.get(0).getDeviceName(), entityList.get(0).getDeviceModel());
        // If no device info matches the name and model, a default is built from the same pair so
        // the report can still be made.
        if (deviceInfoModel == null)
            deviceInfoModel = DeviceInfoModel.createDefault(entityList.get(0).getDeviceName(), entityList.get(0).getDeviceModel());
       MeasuredReport measuredInfo = new MeasuredReport(measuredDataModel, deviceInfoModel, view.getContext());
        view.showMeasuredReport(measuredInfo);
    }

    @Override
    public void setView(ISetGoalView iSetGoalView) {
        this.view = iSetGoalView;
    }

    public void saveGoal(UserGoalBean goalBean){
        userService.updateGoal(goalBean)
                .subscribe(new BaseSubscriber<UserModel>(view.getContext()){
            @Override
            public void onNext(UserModel userModel) {
                // The current user is replaced before the "action_user_list_update" intent is sent
                // and before onGoalSaved. Both therefore run after the local user holds the
                // returned model.
                CurrentUser.instance.update(userModel);
                fenbeTra.runcoboOruncoboooo0.fenbeTra.runcobo0Oruncoboruncoboo_2 broadcastManager = fenbeTra.runcoboOruncoboooo0.fenbeTra.runcobo0Oruncoboruncoboo_2.fenbeTra(view.getContext());
                broadcastManager.runcoboOruncobo00o(new Intent("action_user_list_update"));
                view.onGoalSaved();
        }
            @Override
            public void onError(Throwable e) {
                // The base handling always runs. A MyNetworkException also shows a toast, and
                // every other error gets only the base handling.
                super.onError(e);
                if(e instanceof MyNetworkException){
                    CustomToast.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
        }
    });
    }
}
