package common.lib.base.data.theme.manager;

import com.torravel.foreign.base.BaseApplication;

/**
 * The app's theme, one for the whole app: its colour is the application's theme colour.
 */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public int getThemeColor() {
        return BaseApplication.getInstance().getThemeColor();
    }
}
