package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;

import app.main.module.feature.privacy.PrivacyPolicyApi;
import app.core.feature.user.view.contract.IProtocolView;
import app.scale.network.result.ApiResult;

 /**
  * Presenter for IProtocolView.
  */
 public class ProtocolPresenter implements BasePresenter<IProtocolView> {
     IProtocolView view;
    @Override
    public void attachView(IProtocolView iProtocolView) {
        this.view = iProtocolView;
    }

    public void loadProtocol(String locale) {
        // Requests the protocol for the given locale. The result goes only to BaseSubscriber's
        // onNext, and the view is not called.
        PrivacyPolicyApi.INSTANCE.fetchPrivacyPolicy(locale).subscribe(new BaseSubscriber<ApiResult>(){
            @Override
            public void onNext(ApiResult apiResult) {
                super.onNext(apiResult);
            }
        });
    }
}
