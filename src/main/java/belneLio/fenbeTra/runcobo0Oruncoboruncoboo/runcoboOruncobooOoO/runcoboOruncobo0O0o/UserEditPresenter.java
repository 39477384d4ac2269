package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import android.text.TextUtils;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.Date;

/**
 * Saves a profile: its own, or a new local family member's (user type -1), once its name,
 * birthday and height pass the checks; the backend's answer is stored on the phone by the
 * repository, and the signed-in user follows an edit of their own profile.
 */
public class UserEditPresenter implements BasePresenter<UserEditView> {
    UserEditView view;
    app.core.lib.user.manager.UserManager api = new app.core.lib.user.manager.UserManager();

    @Override
    public void attachView(UserEditView view) {
        this.view = view;
    }

    /** 0 when the user may be saved, else the message of the first refused field. */
    public int check(UserModel user) {
        if (TextUtils.isEmpty(user.getDisplayName()) || user.getDisplayName().trim().isEmpty()) {
            return R.string.user_edit_name_empty;
        }
        if (user.birthday == null || user.birthday.after(new Date())) {
            return R.string.user_edit_birthday_invalid;
        }
        if (user.height <= 0) {
            return R.string.user_edit_height_empty;
        }
        return 0;
    }

    public void save(final UserModel user) {
        int message = check(user);
        if (message != 0) {
            view.showCheckFailed(message);
            return;
        }
        api.editorUser(user).subscribe(new BaseSubscriber<UserModel>(true) {
            @Override
            public void onNext(UserModel saved) {
                super.onNext(saved);
                if (saved.serverId == UserManager.INSTANCE.getUserId()) {
                    UserManager.INSTANCE.updateUser(saved);
                }
                view.onUserSaved(saved);
            }
        });
    }
}
