/*
 * Declares user display callbacks alongside int and string action constants.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;
import com.torravel.foreign.user.model.UserModel;

public interface UserView extends BaseView {
    int actionTypeShow = 1;
    int actionTypeHide = 0;
    String actionTypeKey = "action_type";
    /**
     * Shifting 1 left by 2 gives 4, which differs from the show and hide values 1 and 0.
     */
    int actionTypeUser = 1 << 2;

    String userKey = "key_user";

    void showUser(UserModel userModel);

    void showLoading();
}
