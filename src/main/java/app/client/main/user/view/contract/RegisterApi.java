/*
 * Declares one register call taking email, password, region code and an integer jump type.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface RegisterApi extends BaseView {
    void register(String email, String password, String regionCode, int jumpType);
}
