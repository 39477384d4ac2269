/*
 * Action constants: an int update type and two action strings, all on a BaseView subtype.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * 用户的动作keys
 */
public interface UserActionKeys extends BaseView {
    int actionTypeUpdate = 1;
    String userSetGoalUpdateAction="action_user_set_goal_update";
    String userListUpdateAction = "action_user_list_update";
}
