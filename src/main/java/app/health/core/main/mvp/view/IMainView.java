package app.health.core.main.mvp.view;

import android.content.Context;

import app.module.scale.home.view.main.MainView;

/**
 * The main tab screen as its presenter sees it: MainPresenterImpl's view, and the red dots on the
 * mine and product tabs.
 */
public interface IMainView extends MainView {
    Context getContext();

    void setMineRedDot(boolean show);

    void setLoginEnabled(boolean isLog);
}
