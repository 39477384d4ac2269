package app.client.core.system.view.contract;

/**
 * setPresenter accepts any BasePresenter, so the view is not tied to one presenter type.
 */
public interface PresenterView extends com.torravel.foreign.base.mvp.view.BaseView{
    void setPresenter(app.client.core.presenter.base.BasePresenter presenter);
    void refresh();
}
