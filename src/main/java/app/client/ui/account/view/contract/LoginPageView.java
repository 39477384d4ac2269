/*
 * Declares a login page view that opens a URL, loads a face URL and shows a qq string.
 */
package app.client.ui.account.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface LoginPageView extends BaseView {
    void openPage(String url);
    void loadFace(String mUrlFace);
    void showQq(String qq);
}
