package app.health.core.main.mvp.view;

import android.content.Context;

/**
 * The main tab screen as its presenter sees it: the red dots on the mine and product tabs.
 */
public interface IMainView {
    Context getContext();

    void setMineRedDot(boolean show);

    void setLoginEnabled(boolean isLog);
}
