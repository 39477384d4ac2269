/*
 * View contract that accepts a presenter and can be asked to refresh.
 */
package app.client.core.system.view.contract;

public interface PresenterView extends com.torravel.foreign.base.ui.contract.BaseView{
    void setPresenter(com.torravel.foreign.base.mvp.BasePresenter presenter);
    void refresh();
}
