package app.client.main.user.presenter;

import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.presenter.BasePresenter;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.dravanex.runcobo.R;

import app.client.main.user.data.FamilyRepository;
import app.client.main.user.view.contract.AddRemoteFamilyView;
import app.client.main.util.ui.ToastHelper;

/**
 * 添加远程家庭p
 */
public class AddRemoteFamilyPresenter implements BasePresenter<AddRemoteFamilyView> {
    AddRemoteFamilyView view;
    FamilyRepository api = new FamilyRepository();

    //添加远程家庭
    public void addRemoteFamily(String loginName) {
        // attachView must run first, because the subscriber reads view.getContext() as soon as it
        // is built.
        api.addRemoteFamily(loginName).subscribe(new DefaultSubscriber<Object>(view.getContext()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Business errors carry a message that can be shown; any other failure gets the
                // generic network text.
                if (e instanceof BizErrorException) {
                    ToastHelper.showToast(view.getContext(), e.getMessage());
                } else {
                    ToastHelper.showToast(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastHelper.showToastResource(view.getContext(), R.string.FeedBackViewController_sendSuccess);
                // The screen closes only on success; errors leave it open.
                view.finish();
            }
        });
    }

    @Override
    public void attachView(AddRemoteFamilyView addRemoteFamilyView) {
        view = addRemoteFamilyView;
    }
}
