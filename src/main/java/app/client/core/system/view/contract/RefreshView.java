/*
 * View contract with a single callback that is fired to refresh.
 */
package app.client.core.system.view.contract;

public interface RefreshView extends com.torravel.foreign.base.ui.contract.BaseView {
    void onRefresh();
}
