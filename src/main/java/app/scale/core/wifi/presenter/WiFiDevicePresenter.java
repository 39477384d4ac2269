/*
 * Looks up a scale on the server by MAC address and builds a device model from the first record
 * returned. If the current user id is non-zero it then binds that device, and otherwise it hands
 * the device to the view. attachView must run first, because the lookup and bind callbacks read
 * view for a context and to report results. An error, a status other than "20000" or an empty
 * device list each end in onBindFailed. bindDevice chooses from region and privacy setting whether
 * the reply's status is checked, and on "20000" it saves the MAC before reporting success.
 */
package app.scale.core.wifi.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import app.module.scale.data.util.region.RegionUtils;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.measure.dao.MeasuredDataResponse;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserManager;
import com.dravanex.runcobo.R;

import java.util.Date;

import app.scale.core.common.settings.privacy.PrivacySettings;
import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.core.main.network.request.DeviceBindRequest;
import app.core.data.repository.measure.MeasuredDataRepository;
import common.support.core.widget.toast.ToastUtils;
import app.scale.core.device.wifi.WifiMatchRepository;
import app.scale.core.wifi.view.IWiFiDeviceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WiFiDevicePresenter implements BasePresenter<IWiFiDeviceView> {

    IWiFiDeviceView view;

    /**
     * Shared singleton instances, while the bind request and privacy settings below are created
     * anew for each presenter.
     */
    WifiMatchRepository deviceApi = WifiMatchRepository.INSTANCE;

    MeasuredDataRepository measureRepository = MeasuredDataRepository.INSTANCE;

    DeviceBindRequest deviceBindApi = new DeviceBindRequest();

    PrivacySettings loginState = new PrivacySettings();

    public void loadDeviceByMac(final String mac) {
        deviceApi.queryDeviceByMac(mac).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Only a BizErrorException has its own message shown, and any other failure gets
                // the generic network string, but both paths end in onBindFailed.
                if (e instanceof BizErrorException) {
                    ToastUtils.show(view.getContext(), e.getMessage());
                } else {
                    //其它错误
                    ToastUtils.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
                // If e.getMessage() is null, the string concatenation logs the text "null".
                LogUtils.debug("tester", "" + e.getMessage());
                view.onBindFailed();
            }

            @Override
            public void onNext(JsonObject rlt) {
                super.onNext(rlt);
                // The reply must carry status_code. Gson's get returns null for a missing key, so
                // without it this call throws.
                if (rlt.get("status_code").getAsString().equals("20000")) {
                    JsonArray deviceArr = rlt.get("device_lists_ary").getAsJsonArray();
                    if (deviceArr.size() > 0) {
                        // Only the first record is used, and any further entries are ignored.
                        JsonObject deviceObj = deviceArr.get(0).getAsJsonObject();

                        TorraVelDeviceModel device = new TorraVelDeviceModel();
                        // These five keys are required, and each is read without a has check.
                        device.scaleName = deviceObj.get("scale_name").getAsString();
                        device.internalModel = deviceObj.get("internal_model").getAsString();
                        device.scaleType = deviceObj.get("scale_type").getAsInt();
                        device.hwBleVersion = deviceObj.get("hw_ble_version").getAsInt();
                        device.hwSoftwareVersion = deviceObj.get("hw_software_version").getAsInt();
                        device.mac = mac;
                        // The bind time is the client's current time, not a value from the server.
                        device.bindTime = new Date();
                        // device_type and demo are optional: a missing device_type becomes 2, and
                        // a missing demo gives an empty alias, so alias is never null.
                        if (deviceObj.has("device_type")) {
                            device.deviceType = deviceObj.get("device_type").getAsInt();
                        } else {
                            device.deviceType = 2;
                        }

                        if (deviceObj.has("demo")) {
                            device.alias = deviceObj.get("demo").getAsString();
                        } else {
                            device.alias = "";
                        }


                        // A user id of 0 skips binding and passes the device to the view instead.
                        if (UserManager.INSTANCE.getCurrentUser().getUserId() != 0) {
                            bindDevice(device);
                        } else {
                            view.onDeviceFound(device);
                        }
                    } else {
                        view.onBindFailed();
                    }

                } else {
                    ToastUtils.show(view.getContext(), rlt.get("status_message").getAsString());
                    view.onBindFailed();
                }
            }
        });
    }


    private void bindDevice(final TorraVelDeviceModel device) {

        // Outside a GDPR region the check is always on. Inside one it follows
        // isServerStorageEnabled, so a user with server storage disabled sends false both to the
        // request and to the reply handling below.
        boolean useStatusCheck = true;
        if (RegionUtils.isGdprRegion()) {
            useStatusCheck = loginState.isServerStorageEnabled();
        }

        // The anonymous subscriber can only capture an effectively final local, and useStatusCheck
        // is reassigned above, hence this copy.
        final boolean finalUseStatusCheck = useStatusCheck;
        deviceBindApi.bindDevice(device, useStatusCheck).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the lookup, a bind error shows no toast and only reports failure to the
                // view.
                super.onError(e);
                view.onBindFailed();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);

                if (finalUseStatusCheck) {
                    String statusCode = jsonObject.get("status_code").getAsString();
                    LogUtils.debug("tester", "绑定操作响应吗=" + jsonObject.get("status_code").getAsString());
                    if (statusCode.equals("20000")) {
                        // The MAC is saved before onBindSuccess, so anything the view does in that
                        // callback already finds it under "current_device".
                        SpHelper.INSTANCE.put("current_device", device.mac, 0L, 1);
                        view.onBindSuccess();
                    } else {
                        view.onBindFailed();
                    }
                }else {
                    LogUtils.warn("bindWiFiDevice", "GDPR方案这里的逻辑需要重新理");
                }
            }
        });
    }

    @Override
    public void attachView(IWiFiDeviceView view) {
        // The reference is kept until another view is attached, since the presenter never clears
        // it.
        this.view = view;
    }

    public void loadMeasuredData(long userId) {
        measureRepository.getMeasuredData(userId).subscribe(new Observer<MeasuredDataResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeasuredDataResponse measuredDataListResult) {

                LogUtils.debug("tester", "measuredDataListResult" + measuredDataListResult);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
