/*
 * Signs a user in either by session key or by account and password, and reports failures as
 * localized messages on the view. The password path also sends the country of the current locale.
 * On success it stores the account and the index_extension number from the response. Both paths
 * clear the view's data once a response item arrives. attachView must come before either call, and
 * detachView leaves the view in place.
 */
package app.core.module.user.presenter;

import java.util.Locale;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;

import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import app.core.module.user.view.contract.LoginView;

public class LoginPresenter implements BasePresenter<LoginView> {
    private LoginView view;

    private UserApi api = new UserApi();

    public void loginBySession(String sessionKey) {
        api.loginBySessionKey(sessionKey).subscribe(new BaseSubscriber<JsonObject>(true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);

                view.clearData();

                LogUtils.log("hr", "登录成功");
            }
        });
    }
    public void login(final String account, String password) {
        // The view's context is read before subscribing, so calling login with no view attached
        // throws at once. An en_US locale, for example, sends "US".
        Locale locale = view.getContext().getResources().getConfiguration().locale;
        String country = locale.getCountry();
        api.login(account, password, country).subscribe(new BaseSubscriber<JsonObject>(true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                LogUtils.log("hr", "登录成功");

                view.clearData();
                SpHelper.put("login_account", account, 0L, 1);
                // index_extension must be present and numeric, or getAsInt throws inside onNext.
                SpHelper.put("index_extension", jsonObject.get("index_extension").getAsInt(), 0L, 1);
            }
        });
    }

    @Override
    public void attachView(LoginView loginView) {
        this.view = loginView;
    }

    public void detachView() {

    }
}
