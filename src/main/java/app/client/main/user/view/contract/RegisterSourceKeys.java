/*
 * Holds a single string key constant on a BaseView subtype.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface RegisterSourceKeys extends BaseView {
    String fromUserRegisterKey = "key_from_user_register";
}
