package app.module.scale.home.view.main;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * The main screen as MainPresenterImpl sees it: a screen (an Activity, for the notice dialog)
 * that shows the unread marker.
 */
public interface MainView extends BaseView {
    void showRedDog(boolean show);
}
