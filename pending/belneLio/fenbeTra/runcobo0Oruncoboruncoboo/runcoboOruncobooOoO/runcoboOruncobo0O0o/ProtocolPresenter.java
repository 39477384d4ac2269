package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import com.torravel.foreign.base.ApiObserver;
import com.torravel.foreign.base.mvp.IPresenter;

import app.core.feature.user.api.ApiManager;
import app.core.feature.user.view.contract.IProtocolView;
import app.core.network.result.ApiResult;

 /**
  * Presenter for IProtocolView.
  */
 public class ProtocolPresenter implements IPresenter<IProtocolView> {
     IProtocolView view;
    @Override
    public void attachView(IProtocolView iProtocolView) {
        this.view = iProtocolView;
    }

    public void loadProtocol(String locale) {
        // Requests the protocol for the given locale. The result goes only to ApiObserver's
        // onNext, and the view is not called.
        ApiManager.instance.getProtocol(locale).belneLio(new ApiObserver<ApiResult>(){
            @Override
            public void onNext(ApiResult apiResult) {
                super.onNext(apiResult);
            }
        });
    }
}
