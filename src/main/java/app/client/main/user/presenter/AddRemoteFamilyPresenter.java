/*
 * Adds a remote family by login name and reports the result through the attached view.
 * addRemoteFamily passes the name to UserManager.doAdd and subscribes with a BaseSubscriber built
 * from the view's context. attachView has to run first, or the view field is still null and the
 * call throws NullPointerException.
 */
package app.client.main.user.presenter;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.dravanex.runcobo.R;

import app.core.lib.user.manager.UserManager;
import app.client.main.user.view.contract.AddRemoteFamilyView;
import common.support.core.widget.toast.ToastUtils;

/**
 * 添加远程家庭p
 */
public class AddRemoteFamilyPresenter implements BasePresenter<AddRemoteFamilyView> {
    AddRemoteFamilyView view;
    UserManager api = new UserManager();

    //添加远程家庭
    public void addRemoteFamily(String loginName) {
        api.doAdd(loginName).subscribe(new BaseSubscriber<Object>(view.getContext()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A BizErrorException shows its own message; any other failure shows the generic
                // network string.
                if (e instanceof BizErrorException) {
                    ToastUtils.show(view.getContext(), e.getMessage());
                } else {
                    ToastUtils.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtils.show(view.getContext(), R.string.FeedBackViewController_sendSuccess);
                // The screen closes only on success; on an error it stays open.
                view.finish();
            }
        });
    }

    @Override
    public void attachView(AddRemoteFamilyView addRemoteFamilyView) {
        view = addRemoteFamilyView;
    }
}
