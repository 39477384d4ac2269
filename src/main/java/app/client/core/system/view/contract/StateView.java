/*
 * View contract that receives a boolean login state to show.
 */
package app.client.core.system.view.contract;

public interface StateView extends com.torravel.foreign.base.ui.contract.BaseView {
    void setState(boolean isLogin);
}
