/*
 * Logs a user in through RegisterApi and reacts to the result on the attached view. A successful
 * item saves the user to UserStore and broadcasts a user-list update. Completion then broadcasts a
 * finish signal, sets a config flag and replaces the screen with MainActivity, while an error only
 * shows its message. attachView must run before loginUser, because every callback reads the view's
 * context.
 */
package app.core.module.user.presenter;

import android.content.Intent;

import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import app.core.module.common.util.store.ConfigStore;
import support.broadcast.local.LocalBroadcast;
import app.core.module.ui.toast.ToastUtil;
import app.core.module.user.api.RegisterApi;
import app.core.module.user.view.contract.UserRegisterView;

public class UserRegisterPresenter implements BasePresenter<UserRegisterView> {
    UserRegisterView view;
    RegisterApi api = new RegisterApi();
    UserStore userStore = UserStore.INSTANCE;

    @Override
    public void attachView(UserRegisterView iFromUserRegisterView) {
        this.view = iFromUserRegisterView;
    }

    public void loginUser(UserModel userModel, String password) {
        api.login(userModel, password).subscribe(new BaseObserver<UserModel>(view) {
            @Override
            public void onNext(UserModel model) {
                userStore.saveUser(model);

                LocalBroadcast.getInstance(view.getContext()).sendBroadcast(new Intent("action_user_list_update"));
            }

            @Override
            public void onComplete() {
                super.onComplete();

                LocalBroadcast.getInstance(view.getContext()).sendBroadcast(new Intent("health_question_finish"));

                // The flag is set in onComplete rather than onNext, so it is stored only when the
                // stream finishes without error.
                ConfigStore.INSTANCE.put("key_is_first_enter_guide", Boolean.TRUE, 0L, 1);

                Intent intent = MainActivity.createLoginIntent(view.getContext(), Boolean.TRUE);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task receives the
                // intent and the activities above it are cleared. The current screen then finishes
                // itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                view.startActivityAndFinish(intent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                ToastUtil.showToast(view.getContext(), e.getMessage());
            }
        });
    }

}
